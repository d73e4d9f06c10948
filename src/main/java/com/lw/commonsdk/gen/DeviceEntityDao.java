/*
 * Maps DeviceEntity objects to the DEVICE_ENTITY table through the hooks AbstractDao calls. Writes
 * go through bindValues, which fills statement parameters 1 to 6 in createTable's column order.
 * Reads go through readEntity, which takes columns from a cursor starting at an offset. After an
 * insert, updateKeyAfterInsert copies the row id back so later updates and deletes can find the
 * entity by key.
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
 * DAO for table "DEVICE_ENTITY".
 */
public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {

    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is its column position: cursor column offset+n and statement
         * parameter n+1 belong to Property n. A new column must keep the same position in
         * createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Notes = new Property(1, int.class, "notes", false, "NOTES");
        public final static Property NotesStr = new Property(2, String.class, "notesStr", false, "NOTES_STR");
        public final static Property IsSwitch = new Property(3, int.class, "isSwitch", false, "IS_SWITCH");
        public final static Property IsOpen = new Property(4, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public DeviceEntityDao(DaoConfig config) {
        super(config);
    }

    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can run on every open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTES\" INTEGER NOT NULL ," + // 1: notes
                "\"NOTES_STR\" TEXT ," + // 2: notesStr
                "\"IS_SWITCH\" INTEGER NOT NULL ," + // 3: isSwitch
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 4: isOpen
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // Statements are reused, so old bindings are cleared first. A parameter skipped below for
        // a null value then stays NULL instead of keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key. Example: id null,
        // notes 3, notesStr null, isSwitch 1, isOpen true, type 2 binds NULL, 3, NULL, 1, 1, 2.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNotes());
        String notesStr = entity.getNotesStr();
        if (notesStr != null) {
            stmt.bindString(3, notesStr);
        }
        stmt.bindLong(4, entity.getIsSwitch());
        stmt.bindLong(5, entity.getIsOpen() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNotes());
        String notesStr = entity.getNotesStr();
        if (notesStr != null) {
            stmt.bindString(3, notesStr);
        }
        stmt.bindLong(4, entity.getIsSwitch());
        stmt.bindLong(5, entity.getIsOpen() ? 1L : 0L);
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so a row that starts with other columns, as in a
        // join, still maps. With offset 4, id comes from column 4 and type from column 9.
        DeviceEntity entity = new DeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // notes
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notesStr
            cursor.getInt(offset + 3), // isSwitch
            cursor.getShort(offset + 4) != 0, // isOpen
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Overwrites every field of an existing entity, using the same column order and null
        // handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotes(cursor.getInt(offset + 1));
        entity.setNotesStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSwitch(cursor.getInt(offset + 3));
        entity.setIsOpen(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // After this, hasKey is true and later updates target the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceEntity entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
