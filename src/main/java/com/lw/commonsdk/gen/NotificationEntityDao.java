/*
 * Maps NotificationEntity objects to rows of the NOTIFICATION_ENTITY table for greenDAO's
 * AbstractDao, which calls these overrides. On writes, bindValues copies the key and flag into a
 * prepared statement. On reads, readKey and readEntity pull them back from cursor columns starting
 * at a given offset. After an insert, updateKeyAfterInsert stores the generated row id in the
 * entity, so the same object can later be updated or deleted by key.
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
 * DAO for table "NOTIFICATION_ENTITY".
 */
public class NotificationEntityDao extends AbstractDao<NotificationEntity, Long> {

    public static final String TABLENAME = "NOTIFICATION_ENTITY";

    /**
     * Properties of entity NotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Cursor reads use offset plus it, and statement
         * binds use it plus one, since SQLite bind indexes start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Open = new Property(1, boolean.class, "open", false, "OPEN");
    }

    public NotificationEntityDao(DaoConfig config) {
        super(config);
    }

    public NotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPEN\" INTEGER NOT NULL );"); // 1: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationEntity entity) {
        // Clearing first makes any column skipped below bind as NULL, instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert the AUTOINCREMENT key column gets a fresh value
        // from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean is stored as an integer: true binds 1, false binds 0.
        stmt.bindLong(2, entity.getOpen() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOpen() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotificationEntity readEntity(Cursor cursor, int offset) {
        // Reading back, any non-zero OPEN value counts as true, matching the 1/0 written by
        // bindValues.
        NotificationEntity entity = new NotificationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0 // open
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpen(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NotificationEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotificationEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
