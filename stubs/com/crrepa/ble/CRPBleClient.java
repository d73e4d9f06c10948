/* Stand-in for the CRP watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.crrepa.ble;

import android.app.Application;

import com.crrepa.ble.conn.CRPBleDevice;

public class CRPBleClient {
    private static CRPBleClient sClient;

    public static CRPBleClient create(Application application) {
        if (sClient == null) {
            sClient = new CRPBleClient();
        }
        return sClient;
    }

    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(address);
    }
}
