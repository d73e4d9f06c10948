/*
 * Callback whose success gives the MTU as a string, not a number.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMtuCallback extends BaseCallback {
    void success(String mtu);
}
