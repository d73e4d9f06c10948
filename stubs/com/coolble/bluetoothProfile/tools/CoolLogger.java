/* Stand-in for the CoolHot watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.coolble.bluetoothProfile.tools;

public class CoolLogger {

    public static void setDebug(boolean debug) {
    }
}
