package com.lw.commonsdk.utils;

import android.content.Context;

import java.util.UUID;

/**
 * The device's own identifier for the "free" login: made once, then kept in the preferences.
 */
public class DeviceUuidFactory {

    public static void randomUUID(Context context) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        if (util.getUUID().isEmpty()) {
            util.setUUID(UUID.randomUUID().toString());
        }
    }
}
