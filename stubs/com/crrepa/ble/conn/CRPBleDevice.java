/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble.conn;

import watch.Watch;

public class CRPBleDevice {
    private final Watch mWatch;
    private CRPBleConnection mConnection;

    public CRPBleDevice(Watch watch) {
        mWatch = watch;
    }

    public CRPBleConnection connect() {
        mConnection = new CRPBleConnection(mWatch);
        return mConnection;
    }

    public void disconnect() {
        if (mConnection != null) {
            mConnection.close();
        }
    }
}
