/*
 * Maps MainCardEntity objects to the MAIN_CARD_ENTITY table through the hooks AbstractDao calls.
 * To write, bindValues puts the six fields into statement parameters 1 to 6 in createTable's
 * column order. To read, readEntity builds an entity from cursor columns starting at an offset.
 * updateKeyAfterInsert then stores the inserted row id in the entity, so the same object can be
 * updated or deleted later by key.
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
 * DAO for table "MAIN_CARD_ENTITY".
 */
public class MainCardEntityDao extends AbstractDao<MainCardEntity, Long> {

    public static final String TABLENAME = "MAIN_CARD_ENTITY";

    /**
     * Properties of entity MainCardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: cursor column offset+n and statement
         * parameter n+1 both refer to Property n. Keep this order when editing createTable,
         * bindValues or readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property SportType = new Property(3, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
    }

    public MainCardEntityDao(DaoConfig config) {
        super(config);
    }

    public MainCardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true makes repeated creation harmless when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_CARD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SORT\" INTEGER NOT NULL ," + // 1: sort
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 3: sportType
                "\"DATA\" TEXT ," + // 4: data
                "\"LABEL\" TEXT );"); // 5: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CARD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainCardEntity entity) {
        // Statements are reused, so bindings are cleared first. A null data or label, skipped
        // below, then binds NULL instead of an earlier card's text.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key. Example: id null,
        // sort 0, time 1000, sportType 4, data null, label "x" binds NULL, 0, 1000, 4, NULL, "x".
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getSportType());
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainCardEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getSportType());
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL first column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MainCardEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the method also works on rows that start with
        // other columns. With offset 2, id comes from column 2 and label from column 7. Only id,
        // data and label are checked for NULL.
        MainCardEntity entity = new MainCardEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sort
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // sportType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // label
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MainCardEntity entity, int offset) {
        // Refills an existing entity field by field, with the same columns and null checks as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSportType(cursor.getInt(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MainCardEntity entity, long rowId) {
        // Setting the id here makes hasKey true, so later update calls reach the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MainCardEntity entity) {
        // Returns null both when the entity is null and when it has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainCardEntity entity) {
        // Reads the id without a null check, so the entity must not be null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls on this table.
        return true;
    }

}
