/*
 * Takes one of two shapes. A phase is built with its status and fraction, which have no setters
 * afterwards. A night summary is filled through setters with ready-made text, and its status and
 * fraction stay 0.
 */
package com.lw.commonsdk.models;

/**
 * A night's sleep: its totals as text, or one phase (status 1 deep, 2 light, 3 awake) as a share of the night.
 */
public class SleepModel {
    private int status;
    /**
     * Stored exactly as passed, so a 90-minute phase of a 6-hour night would be passed as 0.25.
     */
    private float fraction;
    /**
     * Start and end times have setters in both shapes, so a phase or a summary can carry its time
     * span.
     */
    private long startTime;
    private long endTime;
    /**
     * The totals are display text and stay null until their setters run.
     */
    private String totalSleep;
    private String deepSleep;
    private String lightSleep;
    private String wakeSleep;
    private String sleepState;
    private String sleepTime;

    public SleepModel() {
    }

    public SleepModel(int status, float fraction) {
        this.status = status;
        this.fraction = fraction;
    }

    public int getStatus() {
        return status;
    }

    public float getFraction() {
        return fraction;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(String totalSleep) {
        this.totalSleep = totalSleep;
    }

    public String getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(String deepSleep) {
        this.deepSleep = deepSleep;
    }

    public String getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(String lightSleep) {
        this.lightSleep = lightSleep;
    }

    public String getWakeSleep() {
        return wakeSleep;
    }

    public void setWakeSleep(String wakeSleep) {
        this.wakeSleep = wakeSleep;
    }

    public String getSleepState() {
        return sleepState;
    }

    public void setSleepState(String sleepState) {
        this.sleepState = sleepState;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }
}
