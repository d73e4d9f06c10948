package com.lw.commonsdk;

/**
 * Run-time flags shared by the screens (the constants are in C).
 */
public class Constant {
    /** The ZH or UTE SDK was set up by SplashActivity in this process. */
    public static boolean ZH_INIT = false;
    /** MainActivity reconnects the watch when it opens. */
    public static boolean IS_CONNECT = false;
}
