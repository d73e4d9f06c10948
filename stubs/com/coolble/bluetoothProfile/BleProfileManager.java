/* Stand-in for the CoolHot watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.coolble.bluetoothProfile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.coolble.bluetoothProfile.model.ConnectOption;

import watch.Watch;
import watch.WatchLink;

public class BleProfileManager implements WatchLink {
    private static final BleProfileManager INSTANCE = new BleProfileManager();
    private final Watch mWatch = new Watch("4001");
    private BluetoothDevice mDevice;

    public static BleProfileManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void connectDevice(ConnectOption option, BluetoothDevice device) {
        mDevice = device;
        mWatch.setConnected(true);
    }

    public BluetoothDevice getConnectedDevice() {
        return mDevice;
    }

    public void disconnect() {
        mDevice = null;
        mWatch.setConnected(false);
    }

    @Override
    public Watch watch() {
        return mWatch;
    }
}
