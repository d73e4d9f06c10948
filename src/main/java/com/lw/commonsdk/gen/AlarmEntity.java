/*
 * greenDAO entity for one alarm row. AlarmEntityDao maps its fields to columns in the order id,
 * time, weekIndex, week, open. The full constructor takes the same order, which the DAO's
 * readEntity relies on.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlarmEntity {
    /**
     * Boxed so it can be null. A null id lets the database assign one on insert, after which the
     * DAO writes the row id back.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private String weekIndex;
    private String week;
    /**
     * Stored as 1 or 0 in a NOT NULL INTEGER column.
     */
    private boolean open;

    public AlarmEntity(Long id, long time, String weekIndex, String week, boolean open) {
        this.id = id;
        this.time = time;
        this.weekIndex = weekIndex;
        this.week = week;
        this.open = open;
    }

    public AlarmEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getWeekIndex() {
        return this.weekIndex;
    }

    public void setWeekIndex(String weekIndex) {
        this.weekIndex = weekIndex;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
