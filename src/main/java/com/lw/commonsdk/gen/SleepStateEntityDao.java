/*
 * Maps SleepStateEntity objects to rows of the SLEEP_STATE_ENTITY table for greenDAO's
 * AbstractDao, and answers the lookup that backs SleepEntity.getState. Writes go through
 * bindValues, reads go through readKey and readEntity at a cursor offset, and updateKeyAfterInsert
 * puts the new row id back into the entity. The lookup builds one parameterised query on first
 * use, caches it in a field, and reuses it for each later sleep id.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "SLEEP_STATE_ENTITY".
 */
public class SleepStateEntityDao extends AbstractDao<SleepStateEntity, Long> {

    public static final String TABLENAME = "SLEEP_STATE_ENTITY";

    /**
     * Properties of entity SleepStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SleepId = new Property(1, Long.class, "sleepId", false, "SLEEP_ID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
    }

    /**
     * Built lazily by _querySleepEntity_State and shared across threads; it is guarded by this
     * DAO's monitor while it is created.
     */
    private Query<SleepStateEntity> sleepEntity_StateQuery;

    public SleepStateEntityDao(DaoConfig config) {
        super(config);
    }

    public SleepStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SLEEP_ID has no NOT NULL because the field is a Long. The other data columns come from
        // primitives and are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_STATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SLEEP_ID\" INTEGER ," + // 1: sleepId
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_STATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepStateEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Unlike status and the two times, the join key can be null; it is then left unbound,
        // storing NULL.
        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepStateEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepStateEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, from offset+0 for id through offset+4 for
        // endTime. The offset is where this entity's columns begin in the cursor.
        SleepStateEntity entity = new SleepStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sleepId
            cursor.getInt(offset + 2), // status
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepStateEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSleepId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepStateEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepStateEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepStateEntity entity) {
        // Reports whether the entity already has a key; unlike getKey, this dereferences entity
        // without a null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "state" to-many relationship of SleepEntity. */
    public List<SleepStateEntity> _querySleepEntity_State(Long sleepId) {
        // Synchronising makes concurrent first callers build the query only once; later callers
        // see the cached field and skip the builder.
        synchronized (this) {
            if (sleepEntity_StateQuery == null) {
                QueryBuilder<SleepStateEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the WHERE clause; the real sleep id
                // is supplied per call below.
                queryBuilder.where(Properties.SleepId.eq(null));
                sleepEntity_StateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter here does not disturb another thread running the same lookup.
        Query<SleepStateEntity> query = sleepEntity_StateQuery.forCurrentThread();
        // For example, a call with sleepId 7 selects every row whose SLEEP_ID is 7.
        query.setParameter(0, sleepId);
        return query.list();
    }

}
