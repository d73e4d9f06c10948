/*
 * Callback reporting status, capacity and complete ints plus an on/off flag.
 */
package com.vellario.wear.sdk.ifs;

public interface OnDrinkWaterParaCallback extends BaseCallback {
    void success(int status, int capacity, int complete, boolean onOff);
}
