package com.lw.module_device.model;

import java.io.Serializable;

/**
 * One weekday of an alarm: its number (0 Sunday to 6 Saturday), its name and whether the alarm
 * rings on it.
 */
public class AlarmModel implements Serializable {
    private int id;
    private String week;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
