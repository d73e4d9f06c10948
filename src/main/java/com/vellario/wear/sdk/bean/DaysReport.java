/*
 * Stores fifteen int fields named for steps, calorie, distance, heart rate, blood oxygen, activity
 * and sleep times and blood pressure. The only constructor takes all fifteen at once, and each
 * field also has a setter for later changes.
 */
package com.vellario.wear.sdk.bean;

/**
 * With no no-argument constructor, code that creates an instance must supply every value, zeros
 * included.
 */
public class DaysReport {
    private int time;
    private int bodyVersion;
    private int step;
    private int calorie;
    private int distance;
    private int avgHR ;
    private int highHR ;
    private int lowHR ;
    private int avgBloodOxygen ;
    private int sportTime ;
    private int intenseTime;
    private int deepSleepTime ;
    private int lightSleepTime ;
    private int highBloodPressure ;
    private int lowBloodPressure ;

    /**
     * Arguments must follow the declared order: time, bodyVersion, step, calorie, distance, avgHR,
     * highHR, lowHR, avgBloodOxygen, sportTime, intenseTime, deepSleepTime, lightSleepTime,
     * highBloodPressure, lowBloodPressure. Since every parameter is an int, swapped arguments
     * still compile; for example passing 52 then 120 in the highHR and lowHR positions stores
     * highHR as 52 and lowHR as 120, and nothing checks that highHR is at least lowHR.
     */
    public DaysReport(int time, int bodyVersion, int step, int calorie, int distance, int avgHR, int highHR, int lowHR, int avgBloodOxygen, int sportTime, int intenseTime, int deepSleepTime, int lightSleepTime, int highBloodPressure, int lowBloodPressure) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.step = step;
        this.calorie = calorie;
        this.distance = distance;
        this.avgHR = avgHR;
        this.highHR = highHR;
        this.lowHR = lowHR;
        this.avgBloodOxygen = avgBloodOxygen;
        this.sportTime = sportTime;
        this.intenseTime = intenseTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
    }

    /**
     * Returns the value as stored; nothing is averaged here, so it reflects only the last
     * constructor call or setAvgBloodOxygen.
     */
    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public int getHighHR() {
        return highHR;
    }

    public int getIntenseTime() {
        return intenseTime;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public int getLowHR() {
        return lowHR;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * No check ties highBloodPressure to lowBloodPressure, so setting either one alone can leave
     * high below low.
     */
    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public void setHighHR(int highHR) {
        this.highHR = highHR;
    }

    public void setIntenseTime(int intenseTime) {
        this.intenseTime = intenseTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public void setLowHR(int lowHR) {
        this.lowHR = lowHR;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
