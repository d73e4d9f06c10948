/*
 * The single-argument constructor leaves id null and position and open at 0. The four-argument one
 * also carries the alarm's id, its list position and an int on/off value.
 */
package com.lw.commonsdk.event;

/**
 * Alarm list changes: 0 added, 1 replaced, 2 deleted, 3 switched on or off, 4 reload.
 */
public class AlarmEvent {
    private int state;
    private Long id;
    private int position;
    private int open;

    public AlarmEvent(int state) {
        this.state = state;
    }

    public AlarmEvent(int state, Long id, int position, int open) {
        this.state = state;
        this.id = id;
        this.position = position;
        this.open = open;
    }

    public int getState() {
        return state;
    }

    public Long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getOpen() {
        return open;
    }
}
