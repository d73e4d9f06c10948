/* Stand-in for the Huawei verifier hook (not served by any registry here); a plain stand-in. */
package com.llew.huawei.verifier;

import android.content.Context;

/**
 * On some makers' phones the original lifts a limit on registered receivers; it has no work to do
 * on other devices, so here it does nothing.
 */
public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Context context) {
    }
}
