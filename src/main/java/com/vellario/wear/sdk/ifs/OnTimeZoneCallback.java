/*
 * Callback whose success delivers the timezone as a string.
 */
package com.vellario.wear.sdk.ifs;

public interface OnTimeZoneCallback extends BaseCallback {
    void success(String timezone);
}
