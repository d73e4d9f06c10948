/*
 * Maps HeartDateEntity objects to the HEART_DATE_ENTITY table through the hooks AbstractDao calls.
 * bindValues turns an entity into statement parameters 1 to 6, in the column order createTable
 * declares. readEntity turns cursor columns, starting at an offset, back into an entity.
 * updateKeyAfterInsert writes the inserted row id into the entity, so the same object can later be
 * updated or deleted by key.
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
 * DAO for table "HEART_DATE_ENTITY".
 */
public class HeartDateEntityDao extends AbstractDao<HeartDateEntity, Long> {

    public static final String TABLENAME = "HEART_DATE_ENTITY";

    /**
     * Properties of entity HeartDateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. Cursor column offset+n and
         * statement parameter n+1 both refer to Property n, so createTable, bindValues and
         * readEntity must list columns in this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property HeartDateNum = new Property(2, int.class, "heartDateNum", false, "HEART_DATE_NUM");
        public final static Property DeviceFirm = new Property(3, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(4, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(5, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public HeartDateEntityDao(DaoConfig config) {
        super(config);
    }

    public HeartDateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already present, so
        // it can run whenever the database opens.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"HEART_DATE_NUM\" INTEGER NOT NULL ," + // 2: heartDateNum
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 3: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 4: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 5: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartDateEntity entity) {
        // Clearing first matters because statements are reused: a null deviceName or deviceMac,
        // skipped below, must bind NULL rather than keep the previous entity's string.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key. Example: id null,
        // time 1000, heartDateNum 5, deviceFirm 2, deviceName "a", deviceMac null binds NULL,
        // 1000, 5, 2, "a", NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getHeartDateNum());
        stmt.bindLong(4, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartDateEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getHeartDateNum());
        stmt.bindLong(4, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column at the offset; a NULL there returns null instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HeartDateEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so rows whose other columns come first still map.
        // With offset 3, id is read from column 3 and deviceMac from column 8. Only the two TEXT
        // columns and id are checked for NULL.
        HeartDateEntity entity = new HeartDateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // heartDateNum
            cursor.getInt(offset + 3), // deviceFirm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartDateEntity entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setHeartDateNum(cursor.getInt(offset + 2));
        entity.setDeviceFirm(cursor.getInt(offset + 3));
        entity.setDeviceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HeartDateEntity entity, long rowId) {
        // Once the id is set, hasKey returns true and later updates target the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeartDateEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartDateEntity entity) {
        // Reads the id without a null check, so the entity must not be null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls on this table.
        return true;
    }

}
