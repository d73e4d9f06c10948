/*
 * Callback whose success reports duration and process as two ints.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMusicProgressCallback extends BaseCallback {
    void success(int duration, int process);
}
