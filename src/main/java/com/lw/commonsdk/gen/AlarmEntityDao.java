/*
 * Maps AlarmEntity objects to the ALARM_ENTITY table for greenDAO. Properties fixes each field's
 * ordinal and column name, and createTable and dropTable build and remove the schema. The bind and
 * read methods convert between entity fields and statement or cursor positions. Binding positions
 * are 1-based, id at 1 through open at 5. Cursor reads are 0-based from offset. Both must follow
 * the Properties order whenever a column is added or moved.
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
 * DAO for table "ALARM_ENTITY".
 */
public class AlarmEntityDao extends AbstractDao<AlarmEntity, Long> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, in the _id column; the ordinals here must match the bind
         * and cursor positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property WeekIndex = new Property(2, String.class, "weekIndex", false, "WEEK_INDEX");
        public final static Property Week = new Property(3, String.class, "week", false, "WEEK");
        /**
         * A boolean kept in an INTEGER column as 0 or 1.
         */
        public final static Property Open = new Property(4, boolean.class, "open", false, "OPEN");
    }

    public AlarmEntityDao(DaoConfig config) {
        super(config);
    }

    public AlarmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this when the table is already there does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME and OPEN are NOT NULL because their Java fields are primitives; the nullable
        // columns come from the Long and String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"WEEK_INDEX\" TEXT ," + // 2: weekIndex
                "\"WEEK\" TEXT ," + // 3: week
                "\"OPEN\" INTEGER NOT NULL );"); // 4: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmEntity entity) {
        // Null fields are skipped rather than bound. Clearing first keeps a reused statement from
        // carrying the previous entity's value in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which SQLite reads as NULL, so an insert gets an
        // autoincremented id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String weekIndex = entity.getWeekIndex();
        if (weekIndex != null) {
            stmt.bindString(3, weekIndex);
        }
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(4, week);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getOpen() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmEntity entity) {
        // The same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        String weekIndex = entity.getWeekIndex();
        if (weekIndex != null) {
            stmt.bindString(3, weekIndex);
        }
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(4, week);
        }
        stmt.bindLong(5, entity.getOpen() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, matching Properties.Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor, whose argument order must match the
        // column order. Nullable columns are checked with isNull first, NOT NULL ones are read
        // directly, and a nonzero short becomes true for open.
        AlarmEntity entity = new AlarmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // weekIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // week
            cursor.getShort(offset + 4) != 0 // open
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmEntity entity, int offset) {
        // Refills an existing entity instead of creating one, using the same offsets as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setWeekIndex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeek(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpen(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmEntity entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmEntity entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
