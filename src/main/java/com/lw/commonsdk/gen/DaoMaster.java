/*
 * Ties the table DAOs into one schema of version 1. Static helpers create or drop every table in
 * one pass. The constructor registers each DAO class with AbstractDaoMaster so it gets a DaoConfig
 * in daoConfigMap, and newSession hands that map to a fresh DaoSession. OpenHelper creates the
 * tables when Android first creates the database file. DevOpenHelper handles any version change by
 * dropping and recreating all tables, which discards stored rows.
 */
package com.lw.commonsdk.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and DatabaseOpenHelper. Raising it makes the open helper
     * call onUpgrade on databases created with the older number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs one CREATE TABLE. With ifNotExists false, an existing table makes execSQL
        // throw, and the remaining creates do not run.
        AlarmEntityDao.createTable(db, ifNotExists);
        BloodOxygenEntityDao.createTable(db, ifNotExists);
        BloodPressureEntityDao.createTable(db, ifNotExists);
        CommonConfigEntityDao.createTable(db, ifNotExists);
        DeviceEntityDao.createTable(db, ifNotExists);
        HeartDateEntityDao.createTable(db, ifNotExists);
        MainCardEntityDao.createTable(db, ifNotExists);
        MenstrualEntityDao.createTable(db, ifNotExists);
        NotificationEntityDao.createTable(db, ifNotExists);
        SleepEntityDao.createTable(db, ifNotExists);
        SleepStateEntityDao.createTable(db, ifNotExists);
        SportDetailsEntityDao.createTable(db, ifNotExists);
        SportEntityDao.createTable(db, ifNotExists);
        StepEntityDao.createTable(db, ifNotExists);
        WatchTotalEntityDao.createTable(db, ifNotExists);
        WeightEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, so this also works on a partly created
        // database.
        AlarmEntityDao.dropTable(db, ifExists);
        BloodOxygenEntityDao.dropTable(db, ifExists);
        BloodPressureEntityDao.dropTable(db, ifExists);
        CommonConfigEntityDao.dropTable(db, ifExists);
        DeviceEntityDao.dropTable(db, ifExists);
        HeartDateEntityDao.dropTable(db, ifExists);
        MainCardEntityDao.dropTable(db, ifExists);
        MenstrualEntityDao.dropTable(db, ifExists);
        NotificationEntityDao.dropTable(db, ifExists);
        SleepEntityDao.dropTable(db, ifExists);
        SleepStateEntityDao.dropTable(db, ifExists);
        SportDetailsEntityDao.dropTable(db, ifExists);
        SportEntityDao.dropTable(db, ifExists);
        StepEntityDao.dropTable(db, ifExists);
        WatchTotalEntityDao.dropTable(db, ifExists);
        WeightEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase, so everything else works
        // against the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession builds must be registered here first, because DaoSession looks
        // up each config in daoConfigMap by DAO class.
        registerDaoClass(AlarmEntityDao.class);
        registerDaoClass(BloodOxygenEntityDao.class);
        registerDaoClass(BloodPressureEntityDao.class);
        registerDaoClass(CommonConfigEntityDao.class);
        registerDaoClass(DeviceEntityDao.class);
        registerDaoClass(HeartDateEntityDao.class);
        registerDaoClass(MainCardEntityDao.class);
        registerDaoClass(MenstrualEntityDao.class);
        registerDaoClass(NotificationEntityDao.class);
        registerDaoClass(SleepEntityDao.class);
        registerDaoClass(SleepStateEntityDao.class);
        registerDaoClass(SportDetailsEntityDao.class);
        registerDaoClass(SportEntityDao.class);
        registerDaoClass(StepEntityDao.class);
        registerDaoClass(WatchTotalEntityDao.class);
        registerDaoClass(WeightEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes a session return the same object for the same key until the session
        // is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Left abstract so that subclasses decide how onUpgrade treats an existing database.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses false because onCreate runs only for a new database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops first with IF EXISTS, then rebuilds through onCreate, so every table ends up
            // empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
