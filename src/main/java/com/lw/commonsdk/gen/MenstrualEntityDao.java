/*
 * Maps MenstrualEntity objects to the three-column MENSTRUAL_ENTITY table through the hooks
 * AbstractDao calls. bindValues fills parameters 1 to 3 in createTable's column order. readEntity
 * reads the same columns from a cursor starting at an offset. updateKeyAfterInsert writes the new
 * row id back into the entity so it can later be updated or deleted by key.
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
 * DAO for table "MENSTRUAL_ENTITY".
 */
public class MenstrualEntityDao extends AbstractDao<MenstrualEntity, Long> {

    public static final String TABLENAME = "MENSTRUAL_ENTITY";

    /**
     * Properties of entity MenstrualEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each first argument is the column position: cursor column offset+n and statement
         * parameter n+1 belong to Property n. createTable, bindValues and readEntity must keep
         * this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }

    public MenstrualEntityDao(DaoConfig config) {
        super(config);
    }

    public MenstrualEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENSTRUAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"TYPE\" INTEGER NOT NULL );"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENSTRUAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenstrualEntity entity) {
        // Cleared first because statements are reused; this matters for id, which is skipped when
        // null and must then bind NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT picks the key. Example: id null,
        // time 1000, type 1 binds NULL, 1000, 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenstrualEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MenstrualEntity readEntity(Cursor cursor, int offset) {
        // With offset 5, id is read from column 5, time from 6 and type from 7. Only id is checked
        // for NULL.
        MenstrualEntity entity = new MenstrualEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MenstrualEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MenstrualEntity entity, long rowId) {
        // Once the id is set, hasKey returns true and update calls target the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenstrualEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenstrualEntity entity) {
        // No null check here, unlike getKey, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
