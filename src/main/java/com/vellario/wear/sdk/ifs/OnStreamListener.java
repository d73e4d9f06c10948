package com.vellario.wear.sdk.ifs;

/**
 * Real-time data stream from the watch (characteristic ffb6); not queued, so no failure path.
 */
public interface OnStreamListener {
    void readStreamSuccess(int number, int hr, int level, int step, int distance, int calorie);
}
