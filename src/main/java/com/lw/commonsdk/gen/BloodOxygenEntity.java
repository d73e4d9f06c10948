/*
 * Holds one row of the BLOOD_OXYGEN_ENTITY table: a time, an oxygen value, and the deviceFirm,
 * name and MAC of the device that sent it. BloodOxygenEntityDao fills it from a cursor through the
 * full constructor or the setters, and reads the getters back when it binds a statement.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BloodOxygenEntity {
    /**
     * Boxed so that it can be null. A null id leaves the key column unbound on insert, so SQLite
     * assigns the key, and the DAO then writes the new row id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int oxygen;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * The argument order matches the table's column order, which BloodOxygenEntityDao.readEntity
     * relies on.
     */
    public BloodOxygenEntity(Long id, long time, int oxygen, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.oxygen = oxygen;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public BloodOxygenEntity() {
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

    public int getOxygen() {
        return this.oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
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
