/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble.conn;

/** The link to one CRP watch; the commands are kept as the last one sent. */
public class CRPBleConnection {
    private final String mAddress;
    private boolean mOpen = true;
    private String mLastCommand;

    CRPBleConnection(String address) {
        mAddress = address;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void close() {
        mOpen = false;
    }

    public void findDevice() {
        mLastCommand = "find";
    }

    public void switchCameraView() {
        mLastCommand = "camera";
    }

    public void syncTime() {
        mLastCommand = "time";
    }
}
