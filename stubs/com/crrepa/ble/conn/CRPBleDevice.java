/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble.conn;

public class CRPBleDevice {
    private final String mAddress;
    private CRPBleConnection mConnection;

    public CRPBleDevice(String address) {
        mAddress = address;
    }

    public CRPBleConnection connect() {
        mConnection = new CRPBleConnection(mAddress);
        return mConnection;
    }

    public void disconnect() {
        if (mConnection != null) {
            mConnection.close();
        }
    }
}
