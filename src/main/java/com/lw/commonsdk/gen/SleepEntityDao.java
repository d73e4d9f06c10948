/*
 * Maps SleepEntity objects to rows of the SLEEP_ENTITY table for greenDAO's AbstractDao.
 * bindValues writes the five columns into a prepared statement. readEntity rebuilds an entity from
 * cursor columns offset, offset+1 and so on, in the same order as Properties. Unlike the flat
 * DAOs, it keeps the session it was built with and hands it to every entity it attaches, which
 * lets SleepEntity.getState load its SleepStateEntity rows lazily.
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
 * DAO for table "SLEEP_ENTITY".
 */
public class SleepEntityDao extends AbstractDao<SleepEntity, Long> {

    public static final String TABLENAME = "SLEEP_ENTITY";

    /**
     * Properties of entity SleepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the CREATE TABLE column order and the cursor offsets in
         * readEntity. Bind indexes are these plus one, so DEVICE_MAC at ordinal 4 binds at index
         * 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property DeviceFirm = new Property(2, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(4, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    /**
     * Stays null when the one-argument constructor is used. Entities attached then get no session,
     * and their getState throws DaoException.
     */
    private DaoSession daoSession;

    public SleepEntityDao(DaoConfig config) {
        super(config);
    }

    public SleepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME and DEVICE_FIRM are NOT NULL because they come from primitives, while the two text
        // columns accept NULL to hold null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 2: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 3: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 4: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        // The int widens to long for binding; readEntity narrows it back with getInt.
        stmt.bindLong(3, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        // A null name is simply not bound. After clearBindings that leaves NULL in the column, and
        // readEntity maps NULL back to null.
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(5, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(5, deviceMac);
        }
    }

    @Override
    protected final void attachEntity(SleepEntity entity) {
        // After the base class attaches the entity, the entity receives the session so its to-many
        // getter can reach SleepStateEntityDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepEntity readEntity(Cursor cursor, int offset) {
        SleepEntity entity = new SleepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // deviceFirm
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setDeviceFirm(cursor.getInt(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepEntity entity, long rowId) {
        // Writes the SQLite row id into the entity, so hasKey becomes true and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
