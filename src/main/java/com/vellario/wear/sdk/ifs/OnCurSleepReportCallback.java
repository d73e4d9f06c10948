/*
 * Callback whose success delivers one SleepReport, extending BaseCallback.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.SleepReport;

public interface OnCurSleepReportCallback extends BaseCallback {
    void success(SleepReport report);
}
