/*
 * Holds one batch of step data: utcTime values as longs and step counts as ints, plus header ints.
 * All of it is stored and returned through plain accessors without checks.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

public class StepsRecord {

    private int interval;

    private int length;

    private int number;

    /**
     * utcTime and steps are two separate lists. Nothing checks that they have the same size, or
     * that number or length match them.
     */
    private List<Long> utcTime;

    private List<Integer> steps;

    private int time;

    private int type;

    private int bodyVersion;



    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getLength() {
        return length;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the stored list reference itself, and returns null until setSteps is called.
     */
    public List<Integer> getSteps() {
        return steps;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<Long> getUtcTime() {
        return utcTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSteps(List<Integer> steps) {
        this.steps = steps;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtcTime(List<Long> utcTime) {
        this.utcTime = utcTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
