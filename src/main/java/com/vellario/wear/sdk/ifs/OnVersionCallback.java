/*
 * Callback whose success delivers uiVersion first, then watchVersion.
 */
package com.vellario.wear.sdk.ifs;

public interface OnVersionCallback extends BaseCallback {
    void success(String uiVersion, String watchVersion);
}
