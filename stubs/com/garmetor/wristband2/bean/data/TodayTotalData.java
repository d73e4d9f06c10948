/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.data;

import java.io.Serializable;

public class TodayTotalData implements Serializable {
    private long timeStamp;
    private int step;
    private float calorie;
    private float distance;
    private int heartRate;
    private int deepSleep;
    private int lightSleep;

    public TodayTotalData() {
    }

    public TodayTotalData(long timeStamp, int step, float calorie, float distance, int heartRate, int deepSleep, int lightSleep) {
        this.timeStamp = timeStamp;
        this.step = step;
        this.calorie = calorie;
        this.distance = distance;
        this.heartRate = heartRate;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStep() {
        return step;
    }

    public float getCalorie() {
        return calorie;
    }

    public float getDistance() {
        return distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }
}
