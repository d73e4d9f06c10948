/*
 * Holds an open flag with startTime, endTime and week ints, all mutable; a new instance starts
 * with open false and every int at 0.
 */
package com.vellario.wear.sdk.bean;

public class DrinkWaterPara {
    private boolean open;
    private int startTime;
    private int endTime;
    private int week;

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getWeek() {
        return week;
    }

    public boolean isOpen() {
        return open;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * No check orders startTime before endTime.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
