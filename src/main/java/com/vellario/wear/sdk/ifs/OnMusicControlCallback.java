/*
 * Reports a music control value as an int, or a failure message.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMusicControlCallback extends BaseCallback{
    void musicControlSuccess(int control);
}
