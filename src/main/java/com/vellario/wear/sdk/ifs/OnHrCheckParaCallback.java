/*
 * Callback returning powerOffTime, two version ints and a workState flag.
 */
package com.vellario.wear.sdk.ifs;

public interface OnHrCheckParaCallback extends BaseCallback {
    void success(int powerOffTime, int checkVersion, int proVersion, boolean workState);
}
