/*
 * Callback returning four on/off flags, then four targets in the same order.
 */
package com.vellario.wear.sdk.ifs;

public interface OnTargetSetCallback extends BaseCallback {
    void success(boolean stepOn, boolean calorieOn, boolean distanceOn, boolean timeOn,
                 int stepTarget, int calorieTarget, int distanceTarget, int timeTarget);
}
