/*
 * Holds one row of the BLOOD_PRESSURE_ENTITY table: a time, the two int values db and sb, and the
 * deviceFirm, name and MAC of the device that sent it. BloodPressureEntityDao builds it from a
 * cursor through the full constructor or the setters, and reads the getters when it binds a
 * statement.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BloodPressureEntity {
    /**
     * Stays null until the row is inserted. The DAO leaves a null key unbound so SQLite assigns
     * it, then copies the new row id back through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int db;
    private int sb;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * The argument order matches the table's column order, which BloodPressureEntityDao.readEntity
     * relies on when it passes cursor values straight in.
     */
    public BloodPressureEntity(Long id, long time, int db, int sb, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.db = db;
        this.sb = sb;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Used for new records filled in through the setters. Until they are set, the numeric fields
     * stay 0 and the strings stay null.
     */
    public BloodPressureEntity() {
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

    public int getDb() {
        return this.db;
    }

    public void setDb(int db) {
        this.db = db;
    }

    public int getSb() {
        return this.sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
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
