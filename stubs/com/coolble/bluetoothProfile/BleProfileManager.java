/* Stand-in for the CoolHot watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.coolble.bluetoothProfile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.coolble.bluetoothProfile.model.ConnectOption;

public class BleProfileManager {
    private static final BleProfileManager INSTANCE = new BleProfileManager();
    private BluetoothDevice mDevice;

    public static BleProfileManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void connectDevice(ConnectOption option, BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getConnectedDevice() {
        return mDevice;
    }

    public void disconnect() {
        mDevice = null;
    }
}
