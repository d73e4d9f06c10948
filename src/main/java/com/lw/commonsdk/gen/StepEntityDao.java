/*
 * Maps StepEntity objects to rows of the STEP_ENTITY table through greenDAO's AbstractDao, using
 * the Long _id column as the key. The Properties ordinals define the column order that table
 * creation, statement binding and cursor reading all share: ordinal n is parameter n+1 and cursor
 * column offset+n. An insert binds the entity, then writes SQLite's new row id back into it.
 * Unlike SportEntityDao, this class keeps no session field and attaches nothing to loaded
 * entities.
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
 * DAO for table "STEP_ENTITY".
 */
public class StepEntityDao extends AbstractDao<StepEntity, Long> {

    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Properties of entity StepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is ordinal 0, so it always sits at the start of this entity's column
         * block.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Step = new Property(2, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, float.class, "calories", false, "CALORIES");
        public final static Property DeviceFirm = new Property(5, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(7, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public StepEntityDao(DaoConfig config) {
        super(config);
    }

    public StepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists. With false, it
        // fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every numeric column is NOT NULL to match a primitive field. Only the two TEXT device
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"STEP\" INTEGER NOT NULL ," + // 2: step
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIES\" REAL NOT NULL ," + // 4: calories
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 5: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 6: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 7: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into an insert or update statement, placing ordinal n at parameter n+1. The
     * SQLiteStatement overload below must bind the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntity entity) {
        // Clearing first means a skipped null parameter becomes NULL instead of a value left over
        // from the last row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getStep());
        // The float is widened to double for the REAL column. For example, 2.5f is stored exactly
        // as 2.5.
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        // Null strings are simply not bound and so stored as NULL.
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getStep());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
    }

    /**
     * Returns null for a NULL _id, so a missing key never reads as 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The constructor arguments follow ordinal order from the given offset. With offset 0, step
     * comes from column 2 and deviceMac from column 7.
     */
    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        StepEntity entity = new StepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // step
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calories
            cursor.getInt(offset + 5), // deviceFirm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // deviceMac
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place from the same columns as the two-argument
     * readEntity; any column change must be made in both.
     */
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setStep(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setDeviceFirm(cursor.getInt(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Copies the row id from the insert into the entity so that later updates and deletes can find
     * its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(StepEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. It reports whether an id is set, which is false before the first
     * insert.
     */
    @Override
    public boolean hasKey(StepEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks instances as mutable, as the in-place readEntity requires.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
