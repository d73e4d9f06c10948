/*
 * Big-data callback whose success delivers a list of SleepReport.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.SleepReport;

import java.util.List;

public interface OnSleepReportCallback extends BaseBigDataCallback {
    void success(List<SleepReport> list);
}
