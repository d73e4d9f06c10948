/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.utils;

import android.content.Context;

import java.util.Locale;

public class Utils {

    /** The watch's language code for the phone's language: 0 Chinese, 1 English. */
    public static int getSystemLanguageType(Context context) {
        return Locale.getDefault().getLanguage().equals("zh") ? 0 : 1;
    }

    public static boolean isFlagEnable(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
