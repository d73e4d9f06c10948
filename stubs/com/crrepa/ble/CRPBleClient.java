/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble;

import android.app.Application;

import com.crrepa.ble.conn.CRPBleDevice;

import java.util.HashMap;
import java.util.Map;

import watch.Watch;

public class CRPBleClient {
    private static CRPBleClient sClient;
    private final Map<String, Watch> mWatches = new HashMap<>();

    public static CRPBleClient create(Application application) {
        if (sClient == null) {
            sClient = new CRPBleClient();
        }
        return sClient;
    }

    /** The watch at an address: the same one each time it is asked for. */
    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(mWatches.computeIfAbsent(address, a -> new Watch("6001")));
    }
}
