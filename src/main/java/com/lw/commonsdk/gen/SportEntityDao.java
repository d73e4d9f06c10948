/*
 * Maps SportEntity objects to rows of the SPORT_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. One column order, fixed by the Properties ordinals, is
 * shared by createTable, both bindValues overloads and both readEntity methods: ordinal n is
 * cursor column offset+n and statement parameter n+1. On a write, the entity goes through
 * bindValues into a statement, and an insert returns the new row id through updateKeyAfterInsert.
 * On a read, a cursor goes through readEntity, and attachEntity links each loaded entity to the
 * session held by the two-argument constructor.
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
 * DAO for table "SPORT_ENTITY".
 */
public class SportEntityDao extends AbstractDao<SportEntity, Long> {

    public static final String TABLENAME = "SPORT_ENTITY";

    /**
     * Properties of entity SportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag. Its column is "_id", not "ID", so raw SQL must
         * use this constant's column name rather than the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, float.class, "calories", false, "CALORIES");
        public final static Property Steps = new Property(5, int.class, "steps", false, "STEPS");
        public final static Property Duration = new Property(6, int.class, "duration", false, "DURATION");
        public final static Property DeviceFirm = new Property(7, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(8, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(9, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, and attachEntity passes that null on to every entity.
     */
    private DaoSession daoSession;

    public SportEntityDao(DaoConfig config) {
        super(config);
    }

    public SportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists. With false, it
        // fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY keeps SQLite from reusing ids of deleted rows.
        // Only DEVICE_NAME and DEVICE_MAC accept NULL, matching the two String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIES\" REAL NOT NULL ," + // 4: calories
                "\"STEPS\" INTEGER NOT NULL ," + // 5: steps
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 7: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 8: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 9: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n+1 carries the property with ordinal n, so these indexes must follow the
     * Properties order. This overload and the SQLiteStatement one must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportEntity entity) {
        // Clears the values of the previous row when the statement is reused, so any parameter
        // skipped below ends up NULL instead of stale.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, _id is left NULL and SQLite assigns the next row id; otherwise the
        // given id is stored as is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        // The float is widened to double for the REAL column. For example, 1.1f is stored as
        // 1.100000023841858, and getFloat in readEntity reads it back as 1.1f.
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        // A null name stays unbound and is stored as NULL, which readEntity turns back into null.
        if (deviceName != null) {
            stmt.bindString(9, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(10, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getDeviceFirm());
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(9, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(10, deviceMac);
        }
    }

    /**
     * Runs the base attach first, then gives the entity the session held in daoSession.
     */
    @Override
    protected final void attachEntity(SportEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The offset is where this entity's columns begin in the cursor row. A NULL _id yields null
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new instance, passing arguments in ordinal order. With offset 10, for example, id
     * comes from column 10 and deviceMac from column 19. The primitive columns are read without a
     * null check, relying on their NOT NULL constraint.
     */
    @Override
    public SportEntity readEntity(Cursor cursor, int offset) {
        SportEntity entity = new SportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // time
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calories
            cursor.getInt(offset + 5), // steps
            cursor.getInt(offset + 6), // duration
            cursor.getInt(offset + 7), // deviceFirm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // deviceMac
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the same columns as the two-argument
     * form, so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, SportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setSteps(cursor.getInt(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setDeviceFirm(cursor.getInt(offset + 7));
        entity.setDeviceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * After an insert, stores the row id SQLite chose and returns it as the key. For example,
     * inserting an entity with a null id that lands in row 7 leaves getId() returning 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(SportEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity. hasKey below, by contrast, requires a non-null entity.
     */
    @Override
    public Long getKey(SportEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares the entity mutable through its setters, which the three-argument
     * readEntity depends on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
