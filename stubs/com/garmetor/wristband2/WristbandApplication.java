/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2;

import android.app.Application;

public class WristbandApplication {
    private static WristbandManager sManager;

    public static void init(Application application) {
        if (sManager == null) {
            sManager = new WristbandManager();
        }
    }

    public static void setDebugEnable(boolean debug) {
    }

    public static WristbandManager getWristbandManager() {
        return sManager;
    }
}
