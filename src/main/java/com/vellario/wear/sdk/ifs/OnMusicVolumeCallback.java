/*
 * Callback whose one method is volumeSuccess, not success, with volume and max.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMusicVolumeCallback extends BaseCallback {
    void volumeSuccess(int volume, int max);
}
