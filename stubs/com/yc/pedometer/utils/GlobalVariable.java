/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.utils;

public class GlobalVariable {
    public static final String SettingSP = "ute_setting";
    public static final String READ_BATTERY_ACTION = "com.yc.pedometer.READ_BATTERY";
    public static final String READ_BLE_VERSION_ACTION = "com.yc.pedometer.READ_BLE_VERSION";
}
