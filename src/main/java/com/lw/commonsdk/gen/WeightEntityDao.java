/*
 * Maps WeightEntity objects to rows of the three-column WEIGHT_ENTITY table through greenDAO's
 * AbstractDao, keyed by the Long _id column. The ordinals in Properties fix the column order that
 * createTable, bindValues and readEntity share: ordinal n is parameter n+1 and cursor column
 * offset+n. An insert binds the entity and then writes the new row id back into it.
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
 * DAO for table "WEIGHT_ENTITY".
 */
public class WeightEntityDao extends AbstractDao<WeightEntity, Long> {

    public static final String TABLENAME = "WEIGHT_ENTITY";

    /**
     * Properties of entity WeightEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is ordinal 0, with column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Weight = new Property(2, String.class, "weight", false, "WEIGHT");
    }

    public WeightEntityDao(DaoConfig config) {
        super(config);
    }

    public WeightEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists. With false, it
        // fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME is NOT NULL to match its primitive field, while WEIGHT accepts NULL because its
        // field is a String.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"WEIGHT\" TEXT );"); // 2: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds id at 1, time at 2 and weight at 3. The SQLiteStatement overload must match it index
     * for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightEntity entity) {
        // Clearing first means an unbound id or weight is stored as NULL, not a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite generates it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String weight = entity.getWeight();
        // The weight string is stored exactly as given, with no numeric parsing. A null weight
        // becomes NULL.
        if (weight != null) {
            stmt.bindString(3, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(3, weight);
        }
    }

    /**
     * Returns null for a NULL key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads id, time and weight from columns offset, offset+1 and offset+2. For example, offset 4
     * reads columns 4, 5 and 6.
     */
    @Override
    public WeightEntity readEntity(Cursor cursor, int offset) {
        WeightEntity entity = new WeightEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // weight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Puts the row id assigned on insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(WeightEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeightEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. It is true only once an id is present.
     */
    @Override
    public boolean hasKey(WeightEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
