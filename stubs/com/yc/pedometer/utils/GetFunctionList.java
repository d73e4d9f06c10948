/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.utils;

import android.content.Context;

public class GetFunctionList {

    /** The stand-in watch offers every function. */
    public static boolean isSupportFunction(Context context, int function) {
        return true;
    }
}
