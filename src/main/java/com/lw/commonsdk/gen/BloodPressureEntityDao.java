/*
 * Maps BloodPressureEntity objects to and from the BLOOD_PRESSURE_ENTITY SQLite table through
 * greenDAO's AbstractDao. bindValues copies the entity's seven fields into an insert or update
 * statement, and readKey and readEntity read them back from a cursor at a given offset. After an
 * insert, updateKeyAfterInsert copies the new row id into the object. Properties, createTable,
 * bindValues and the readers all use one column order: _id, TIME, DB, SB, DEVICE_FIRM,
 * DEVICE_NAME, DEVICE_MAC.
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
 * DAO for table "BLOOD_PRESSURE_ENTITY".
 */
public class BloodPressureEntityDao extends AbstractDao<BloodPressureEntity, Long> {

    /**
     * The SQL in createTable and dropTable writes this name out again instead of using the
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "BLOOD_PRESSURE_ENTITY";

    /**
     * Properties of entity BloodPressureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its 0-based column ordinal, Java type, field name, whether it is
         * the key, and the column name. QueryBuilder conditions such as Properties.Time.gt(x) are
         * built from these.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        /**
         * DB and SB are ordinals 2 and 3. They bind at statement indexes 3 and 4 and are read from
         * cursor positions offset+2 and offset+3.
         */
        public final static Property Db = new Property(2, int.class, "db", false, "DB");
        public final static Property Sb = new Property(3, int.class, "sb", false, "SB");
        public final static Property DeviceFirm = new Property(4, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(6, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public BloodPressureEntityDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Otherwise, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key and the two text columns accept NULL. bindValues always binds the long and
        // int fields, so the NOT NULL columns always get a value.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"DB\" INTEGER NOT NULL ," + // 2: db
                "\"SB\" INTEGER NOT NULL ," + // 3: sb
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 4: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 5: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 6: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureEntity entity) {
        // Statements are reused, so the old bindings are cleared first. Without this, a null
        // deviceMac would keep the previous entity's MAC at index 7.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, and SQLite's AUTOINCREMENT then assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getDb());
        stmt.bindLong(4, entity.getSb());
        stmt.bindLong(5, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(7, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureEntity entity) {
        // Mirror of the overload above for android.database.sqlite.SQLiteStatement; keep the two
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getDb());
        stmt.bindLong(4, entity.getSb());
        stmt.bindLong(5, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(7, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0 and returns null if the column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressureEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 this reads cursor columns 0 to 6. With offset 7, as when another
        // seven-column table comes first in the row, it reads columns 7 to 13.
        BloodPressureEntity entity = new BloodPressureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // db
            cursor.getInt(offset + 3), // sb
            cursor.getInt(offset + 4), // deviceFirm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureEntity entity, int offset) {
        // Overwrites every field of an existing instance, using the same positions as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setDb(cursor.getInt(offset + 2));
        entity.setSb(cursor.getInt(offset + 3));
        entity.setDeviceFirm(cursor.getInt(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressureEntity entity, long rowId) {
        // rowId equals _id because that column is an INTEGER PRIMARY KEY. The value returned is
        // the key the base class uses for the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressureEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureEntity entity) {
        // Throws NullPointerException if entity is null. A false result means no key is set on the
        // object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
