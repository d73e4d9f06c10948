/*
 * Callback whose success delivers a single version string.
 */
package com.vellario.wear.sdk.ifs;

public interface OnCheckOtaCallback extends BaseCallback {
    void success(String version);
}
