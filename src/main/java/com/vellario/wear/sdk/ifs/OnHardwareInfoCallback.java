/*
 * Callback whose single success passes watchType, bat and nine strings in declared order; callers
 * must match positions exactly.
 */
package com.vellario.wear.sdk.ifs;

public interface OnHardwareInfoCallback extends BaseCallback {
    void success(int watchType, String swVersion, String hwVersion, String gposVersion, String uiVersion,
                 String blVersion, String codeVersion, int bat, String schema, String icNum, String migic);
}
