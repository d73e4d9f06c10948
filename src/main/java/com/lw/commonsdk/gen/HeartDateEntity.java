/*
 * Holds one row of the HEART_DATE_ENTITY table. HeartDateEntityDao writes it through the getters
 * and rebuilds it from cursors through the six-argument constructor or the setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HeartDateEntity {
    /**
     * Null until the row is inserted, when the DAO sets it to the new row id; a null id lets
     * SQLite assign the key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored through bindLong in a 64-bit INTEGER column, so the full long range round-trips.
     */
    private long time;
    private int heartDateNum;
    private int deviceFirm;
    /**
     * deviceName and deviceMac may be null, because their TEXT columns allow NULL; the numeric
     * columns are NOT NULL.
     */
    private String deviceName;
    private String deviceMac;

    public HeartDateEntity(Long id, long time, int heartDateNum, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.heartDateNum = heartDateNum;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public HeartDateEntity() {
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

    public int getHeartDateNum() {
        return this.heartDateNum;
    }

    public void setHeartDateNum(int heartDateNum) {
        this.heartDateNum = heartDateNum;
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
