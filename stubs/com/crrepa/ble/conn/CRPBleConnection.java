/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble.conn;

import watch.Watch;
import watch.WatchLink;

/** The link to one CRP watch; what it is sent goes to the watch's state. */
public class CRPBleConnection implements WatchLink {
    private final Watch mWatch;

    CRPBleConnection(Watch watch) {
        mWatch = watch;
        watch.setConnected(true);
    }

    public boolean isOpen() {
        return mWatch.isConnected();
    }

    public void close() {
        mWatch.setConnected(false);
    }

    public void findDevice() {
        write("find");
    }

    public void switchCameraView() {
        write("camera");
    }

    public void syncTime() {
        write("time", System.currentTimeMillis());
    }

    @Override
    public Watch watch() {
        return mWatch;
    }
}
