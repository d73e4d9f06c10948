/*
 * Holds nine int fields, built through a single constructor and changeable one at a time through
 * setters.
 */
package com.vellario.wear.sdk.bean;

public class ExerciseDetailRecord {
    /*时间戳*/
    private int utcTime;
    /*配速*/
    private int pace;
    /*步频*/
    private int frequency;
    /*卡路里*/
    private int calorie;
    /*步数*/
    private int steps;
    /*距离*/
    private int distance ;
    /*心率*/
    private int heartRate;
    /*持久力*/
    private int stamina;
    /*状态*/
    private int state;

    /**
     * Parameter order is utcTime, pace, frequency, calorie, steps, distance, heartRate, stamina,
     * state. All are ints, so a swap compiles; for example passing the pace value first stores it
     * as utcTime.
     */
    public ExerciseDetailRecord(int utcTime, int pace, int frequency, int calorie, int steps, int distance, int heartRate, int stamina, int state) {
        // pace is assigned before utcTime, unlike the parameter order, but each line is an
        // independent field store, so the order has no effect.
        this.pace = pace;
        this.utcTime = utcTime;
        this.frequency = frequency;
        this.calorie = calorie;
        this.steps = steps;
        this.distance = distance;
        this.heartRate = heartRate;
        this.stamina = stamina;
        this.state = state;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getPace() {
        return pace;
    }

    public int getStamina() {
        return stamina;
    }

    public int getState() {
        return state;
    }

    public int getSteps() {
        return steps;
    }

    public int getUtcTime() {
        return utcTime;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * utcTime is an int, unlike the long time in HeartRateRecord, so a value past
     * Integer.MAX_VALUE cannot be held here.
     */
    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }
}
