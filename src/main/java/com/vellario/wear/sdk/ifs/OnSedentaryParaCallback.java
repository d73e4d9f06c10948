/*
 * Callback returning an enable flag, start and end times, interval and step threshold.
 */
package com.vellario.wear.sdk.ifs;

public interface OnSedentaryParaCallback extends BaseCallback {
    void success(boolean enable, int startTime, int endTime, int interval, int stepsThreshold);
}
