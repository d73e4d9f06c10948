package com.lw.commonsdk.entities;

/**
 * A watch model the app can bind: its Bluetooth name prefix, adapter number and sdk type.
 */
public class BleDeviceEntity {
    private String name;
    private String adapterNum;
    private int sdkType;

    public String getName() {
        return name;
    }

    public String getAdapterNum() {
        return adapterNum;
    }

    public int getSdkType() {
        return sdkType;
    }
}
