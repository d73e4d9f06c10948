/*
 * Returns a version string on success, or a failure message otherwise.
 */
package com.vellario.wear.sdk.ifs;

/**
 * gps 版本号回调
 */
public interface OnGPVVersionCallback extends BaseCallback {
    void success(String version);
}
