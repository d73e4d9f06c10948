/*
 * Holds five ints, time, bodyVersion, step, distance and calorie, set through setters only.
 */
package com.vellario.wear.sdk.bean;

/**
 * Relies on the default constructor, so each field reads 0 until its setter is called.
 */
public class HoursReport {
    private int time;
    private int bodyVersion;
    private int step;
    private int distance;
    private int calorie;

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
