/*
 * Callback whose success delivers one time value as a long.
 */
package com.vellario.wear.sdk.ifs;

public interface OnTimeCallback extends BaseCallback {
    void success(long time);
}
