/*
 * Callback returning nine personal-info fields, of which name is the only string.
 */
package com.vellario.wear.sdk.ifs;

public interface OnPersonalInfoCallback extends BaseCallback {
    void success(int version, int sysSec, String name, int height, int weight, int sex, int age, int metric, int preference);
}
