/*
 * Callback whose success carries no value, extending BaseCallback.
 */
package com.vellario.wear.sdk.ifs;

public interface OnAppsMessCallback extends BaseCallback {
    void success();
}
