/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SPUtil sInstance;
    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean getBleConnectStatus() {
        return mPreferences.getBoolean("ble_connect_status", false);
    }

    public void setBleConnectStatus(boolean connected) {
        mPreferences.edit().putBoolean("ble_connect_status", connected).apply();
    }
}
