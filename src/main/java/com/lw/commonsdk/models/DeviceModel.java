/*
 * A scan result that cannot change once built: name, MAC address and signal strength have getters
 * only, so a new scan makes new objects.
 */
package com.lw.commonsdk.models;

/**
 * A watch found by a Bluetooth scan.
 */
public class DeviceModel {
    private String name;
    private String macAddress;
    private int rssi;

    public DeviceModel(String name, String macAddress, int rssi) {
        this.name = name;
        this.macAddress = macAddress;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getRssi() {
        return rssi;
    }
}
