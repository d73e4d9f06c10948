/*
 * A greenDAO entity for one step record: a nullable Long id, a time, a step count, distance,
 * calories and three device fields. StepEntityDao reads and writes it only through the
 * all-argument constructor and the getters and setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class StepEntity {
    /**
     * autoincrement means the DAO inserts a null id so that SQLite picks one. After the insert,
     * this field holds the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int step;
    private float distance;
    private float calories;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Parameter order matches the column order that StepEntityDao.readEntity passes. Because
     * distance and calories are both floats, swapping them here would still compile while silently
     * swapping their values.
     */
    public StepEntity(Long id, long time, int step, float distance, float calories, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Leaves id null and every number at zero, so an instance inserted unchanged becomes a new row
     * of zeros with NULL device strings.
     */
    public StepEntity() {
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

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return this.calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDeviceFirm() {
        return this.deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
