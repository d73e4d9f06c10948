/*
 * Passes one String result on success, or a failure message otherwise.
 */
package com.vellario.wear.sdk.ifs;

public interface OnStringCallback extends BaseCallback{
    void success(String result);
}
