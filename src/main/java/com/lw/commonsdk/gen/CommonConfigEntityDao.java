/*
 * Maps CommonConfigEntity objects to and from the COMMON_CONFIG_ENTITY SQLite table through
 * greenDAO's AbstractDao. The three boolean flags are kept in INTEGER columns: bindValues writes
 * each one as 1 or 0, and readEntity turns any non-zero value back into true. adapterNum is the
 * only nullable data column and maps between null and SQL NULL in both directions. After an
 * insert, updateKeyAfterInsert copies SQLite's row id into the entity's id.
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
 * DAO for table "COMMON_CONFIG_ENTITY".
 */
public class CommonConfigEntityDao extends AbstractDao<CommonConfigEntity, Long> {

    public static final String TABLENAME = "COMMON_CONFIG_ENTITY";

    /**
     * Properties of entity CommonConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdapterNum = new Property(1, String.class, "adapterNum", false, "ADAPTER_NUM");
        public final static Property SdkType = new Property(2, int.class, "sdkType", false, "SDK_TYPE");
        /**
         * Declared as boolean.class, but stored in an INTEGER column, as createTable shows.
         */
        public final static Property IsSupportBp = new Property(3, boolean.class, "isSupportBp", false, "IS_SUPPORT_BP");
        public final static Property IsSupportSpo = new Property(4, boolean.class, "isSupportSpo", false, "IS_SUPPORT_SPO");
        public final static Property IsSupportMenstrual = new Property(5, boolean.class, "isSupportMenstrual", false, "IS_SUPPORT_MENSTRUAL");
    }

    public CommonConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public CommonConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true. Otherwise, creating a table that
        // already exists fails.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_CONFIG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADAPTER_NUM\" TEXT ," + // 1: adapterNum
                "\"SDK_TYPE\" INTEGER NOT NULL ," + // 2: sdkType
                "\"IS_SUPPORT_BP\" INTEGER NOT NULL ," + // 3: isSupportBp
                "\"IS_SUPPORT_SPO\" INTEGER NOT NULL ," + // 4: isSupportSpo
                "\"IS_SUPPORT_MENSTRUAL\" INTEGER NOT NULL );"); // 5: isSupportMenstrual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonConfigEntity entity) {
        // Statements are reused, so the old bindings are cleared first. Without this, a null
        // adapterNum would keep the previous entity's string at index 2.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            stmt.bindString(2, adapterNum);
        }
        stmt.bindLong(3, entity.getSdkType());
        // true binds 1 and false binds 0. For example, isSupportBp true and isSupportSpo false
        // give 1 at index 4 and 0 at index 5.
        stmt.bindLong(4, entity.getIsSupportBp() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsSupportSpo() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsSupportMenstrual() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonConfigEntity entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            stmt.bindString(2, adapterNum);
        }
        stmt.bindLong(3, entity.getSdkType());
        stmt.bindLong(4, entity.getIsSupportBp() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsSupportSpo() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsSupportMenstrual() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset+0 and returns null if that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonConfigEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, shifted by offset, so offset 0 reads columns 0
        // to 5. getShort(...) != 0 turns a stored 1 into true and 0 into false, and any other
        // non-zero value also becomes true.
        CommonConfigEntity entity = new CommonConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adapterNum
            cursor.getInt(offset + 2), // sdkType
            cursor.getShort(offset + 3) != 0, // isSupportBp
            cursor.getShort(offset + 4) != 0, // isSupportSpo
            cursor.getShort(offset + 5) != 0 // isSupportMenstrual
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonConfigEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdapterNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSdkType(cursor.getInt(offset + 2));
        // Applies the same 1/0-to-boolean rule as the constructor form above, on an existing
        // instance.
        entity.setIsSupportBp(cursor.getShort(offset + 3) != 0);
        entity.setIsSupportSpo(cursor.getShort(offset + 4) != 0);
        entity.setIsSupportMenstrual(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonConfigEntity entity, long rowId) {
        // rowId equals _id, since _id is an INTEGER PRIMARY KEY. The returned value is the key the
        // base class uses for the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonConfigEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonConfigEntity entity) {
        // Requires a non-null entity. A false result means no id is set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
