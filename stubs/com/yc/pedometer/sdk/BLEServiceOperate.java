/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.utils.SPUtil;

public class BLEServiceOperate {
    public interface ServiceStatusCallback {
        void OnServiceStatuslt(int status);
    }

    private static BLEServiceOperate sInstance;
    private final Context mContext;
    private final BluetoothLeService mService = new BluetoothLeService();

    private BLEServiceOperate(Context context) {
        mContext = context;
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BLEServiceOperate(context);
        }
        return sInstance;
    }

    /** The service is bound at once: status 1. */
    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        callback.OnServiceStatuslt(1);
    }

    public BluetoothLeService getBleService() {
        return mService;
    }

    public void connect(String address) {
        SPUtil.getInstance(mContext).setBleConnectStatus(true);
        mService.connect(address);
    }

    public void disConnect() {
        SPUtil.getInstance(mContext).setBleConnectStatus(false);
    }
}
