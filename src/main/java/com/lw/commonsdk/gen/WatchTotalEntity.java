/*
 * A greenDAO entity for one totals record: a nullable Long id plus time, steps, distance, calorie,
 * average heart rate, two sleep values and three device fields. WatchTotalEntityDao builds it
 * through the all-argument constructor and refreshes it through the setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WatchTotalEntity {
    /**
     * Stays null until an insert; the DAO then writes the row id SQLite assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int steps;
    private float distance;
    private float calorie;
    private int avgHeartRate;
    /**
     * The two sleep values are longs, read and bound as 64-bit integers, so they hold values
     * beyond the int range.
     */
    private long deepSleep;
    private long lightSleep;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Parameter order matches the cursor order in WatchTotalEntityDao.readEntity. Several
     * neighbours share a type (time, deepSleep and lightSleep are all long; steps, avgHeartRate
     * and deviceFirm are all int), so misordering here would compile and silently swap values.
     */
    public WatchTotalEntity(Long id, long time, int steps, float distance, float calorie, int avgHeartRate, long deepSleep, long lightSleep, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.steps = steps;
        this.distance = distance;
        this.calorie = calorie;
        this.avgHeartRate = avgHeartRate;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * The id stays null, so an insert of this instance creates a new row. Numbers start at zero
     * and strings at null.
     */
    public WatchTotalEntity() {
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

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return this.calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public long getDeepSleep() {
        return this.deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleep() {
        return this.lightSleep;
    }

    public void setLightSleep(long lightSleep) {
        this.lightSleep = lightSleep;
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
