/*
 * Big-data callback whose success delivers a list of DaysReport.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.DaysReport;

import java.util.List;

public interface OnDaysReportCallback extends BaseBigDataCallback {
    void success(List<DaysReport> list);
}
