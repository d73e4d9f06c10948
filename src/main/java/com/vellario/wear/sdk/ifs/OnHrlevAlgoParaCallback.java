/*
 * Callback returning sex, age, weight, height and two level ints.
 */
package com.vellario.wear.sdk.ifs;

public interface OnHrlevAlgoParaCallback extends BaseCallback {
    void success(int sex, int age, int weight, int height, int level1, int level2);
}
