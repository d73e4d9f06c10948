/*
 * Holds five ints, time, bodyVersion, beginTime, endTime and model, all set by the constructor and
 * changeable through setters.
 */
package com.vellario.wear.sdk.bean;

public class ExerciseList {
    private int time;
    private int bodyVersion;
    private int beginTime;
    private int endTime;
    private int model;

    /**
     * All five parameters are ints in the order time, bodyVersion, beginTime, endTime, model;
     * nothing checks that beginTime is at most endTime.
     */
    public ExerciseList(int time, int bodyVersion, int beginTime, int endTime, int model) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.model = model;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getModel() {
        return model;
    }

    public int getTime() {
        return time;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
