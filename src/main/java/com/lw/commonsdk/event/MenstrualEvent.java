/*
 * Carries four saved settings fixed in the constructor, with no setters: period days, cycle
 * interval, latest start as a long, and the mode.
 */
package com.lw.commonsdk.event;

/**
 * The menstrual settings were saved.
 */
public class MenstrualEvent {
    private int days;
    private int interval;
    private long latest;
    private int mode;

    public MenstrualEvent(int days, int interval, long latest, int mode) {
        this.days = days;
        this.interval = interval;
        this.latest = latest;
        this.mode = mode;
    }

    public int getDays() {
        return days;
    }

    public int getInterval() {
        return interval;
    }

    public long getLatest() {
        return latest;
    }

    public int getMode() {
        return mode;
    }
}
