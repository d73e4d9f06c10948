/*
 * Opens the app database once and keeps a single greenDAO session in a static field. init must run
 * before getDaoSession, which returns null until then.
 */
package com.lw.commonsdk.gen;

import android.content.Context;

/**
 * Holds the one greenDAO session of the app's database "linwear.db".
 */
public class DbManager {
    private static final String DB_NAME = "linwear.db";
    private static DaoSession sDaoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
