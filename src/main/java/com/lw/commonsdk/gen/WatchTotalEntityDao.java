/*
 * Maps WatchTotalEntity objects to rows of the WATCH_TOTAL_ENTITY table through greenDAO's
 * AbstractDao, keyed by the Long _id column. Eleven columns in Properties ordinal order tie
 * together the CREATE statement, both bindValues overloads and both readEntity methods. Writing
 * binds ordinal n to parameter n+1, and an insert then stores the new row id in the entity.
 * Reading takes columns offset through offset+10 from the cursor.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "WATCH_TOTAL_ENTITY".
 */
public class WatchTotalEntityDao extends AbstractDao<WatchTotalEntity, Long> {

    public static final String TABLENAME = "WATCH_TOTAL_ENTITY";

    /**
     * Properties of entity WatchTotalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Its column is "_id", so column names differ from the upper-cased
         * field name only here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calorie = new Property(4, float.class, "calorie", false, "CALORIE");
        public final static Property AvgHeartRate = new Property(5, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property DeepSleep = new Property(6, long.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(7, long.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property DeviceFirm = new Property(8, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(9, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(10, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public WatchTotalEntityDao(DaoConfig config) {
        super(config);
    }

    public WatchTotalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists. With false, it
        // fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing ids after deletes. The NOT NULL numeric columns
        // mirror primitive fields, and only the device name and MAC accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_TOTAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"STEPS\" INTEGER NOT NULL ," + // 2: steps
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIE\" REAL NOT NULL ," + // 4: calorie
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 5: avgHeartRate
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + // 6: deepSleep
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + // 7: lightSleep
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 8: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 9: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 10: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_TOTAL_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Ordinal n goes to parameter n+1, so avgHeartRate at ordinal 5 binds at 6. This overload and
     * the SQLiteStatement overload must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchTotalEntity entity) {
        // Resets every parameter so that skipped nulls are stored as NULL, not as values from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL so that SQLite assigns a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getSteps());
        // Float fields are widened to double for the REAL columns and read back with getFloat, so
        // they round-trip at float precision.
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalorie());
        stmt.bindLong(6, entity.getAvgHeartRate());
        // Sleep values are bound as full longs, so no truncation occurs on the way in.
        stmt.bindLong(7, entity.getDeepSleep());
        stmt.bindLong(8, entity.getLightSleep());
        stmt.bindLong(9, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        // Null device strings stay unbound and come back as null through the isNull checks in
        // readEntity.
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(11, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchTotalEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getSteps());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalorie());
        stmt.bindLong(6, entity.getAvgHeartRate());
        stmt.bindLong(7, entity.getDeepSleep());
        stmt.bindLong(8, entity.getLightSleep());
        stmt.bindLong(9, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(11, deviceMac);
        }
    }

    /**
     * Reads the key from the first column of this entity's block. It returns null for NULL instead
     * of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds an instance from columns offset to offset+10 in ordinal order. With offset 11, for
     * example, calorie comes from column 15 and deviceMac from column 21.
     */
    @Override
    public WatchTotalEntity readEntity(Cursor cursor, int offset) {
        WatchTotalEntity entity = new WatchTotalEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // steps
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calorie
            cursor.getInt(offset + 5), // avgHeartRate
            cursor.getLong(offset + 6), // deepSleep
            cursor.getLong(offset + 7), // lightSleep
            cursor.getInt(offset + 8), // deviceFirm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deviceName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // deviceMac
        );
        return entity;
    }

    /**
     * Overwrites all eleven fields of a supplied instance, using the same column mapping as the
     * two-argument readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, WatchTotalEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalorie(cursor.getFloat(offset + 4));
        entity.setAvgHeartRate(cursor.getInt(offset + 5));
        entity.setDeepSleep(cursor.getLong(offset + 6));
        entity.setLightSleep(cursor.getLong(offset + 7));
        entity.setDeviceFirm(cursor.getInt(offset + 8));
        entity.setDeviceName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Stores the row id SQLite assigned during the insert, making the entity updatable by key
     * afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(WatchTotalEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity rather than failing.
     */
    @Override
    public Long getKey(WatchTotalEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity. It reports false until an id has been set or assigned.
     */
    @Override
    public boolean hasKey(WatchTotalEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares instances mutable via setters, which the in-place readEntity uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
