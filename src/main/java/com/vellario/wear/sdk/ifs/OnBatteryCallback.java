/*
 * Callback whose success reports two ints, named bat and state.
 */
package com.vellario.wear.sdk.ifs;

public interface OnBatteryCallback extends BaseCallback {
    void success(int bat, int state);
}
