/*
 * Maps SportDetailsEntity objects to rows of the SPORT_DETAILS_ENTITY table for greenDAO's
 * AbstractDao, and answers the lookup behind SportEntity.getSportDetails. bindValues and
 * readEntity walk the seven columns in the ordinal order declared in Properties, with NULL allowed
 * only for the id and SPORT_ID. The lookup query is built once on first use and cached in a field.
 * It is then copied per thread, so each call can set its own sport id.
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
 * DAO for table "SPORT_DETAILS_ENTITY".
 */
public class SportDetailsEntityDao extends AbstractDao<SportDetailsEntity, Long> {

    public static final String TABLENAME = "SPORT_DETAILS_ENTITY";

    /**
     * Properties of entity SportDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the cursor offsets and, plus one, the bind indexes. For example,
         * STEPS at ordinal 6 is read at offset+6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportId = new Property(1, Long.class, "sportId", false, "SPORT_ID");
        public final static Property Calories = new Property(2, float.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Steps = new Property(6, int.class, "steps", false, "STEPS");
    }

    /**
     * Created once inside _querySportEntity_SportDetails under this DAO's lock, and reused for
     * every sport id afterwards.
     */
    private Query<SportDetailsEntity> sportEntity_SportDetailsQuery;

    public SportDetailsEntityDao(DaoConfig config) {
        super(config);
    }

    public SportDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CALORIES and DISTANCE use REAL to hold the entity's floats. Every column except the key
        // and SPORT_ID is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DETAILS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPORT_ID\" INTEGER ," + // 1: sportId
                "\"CALORIES\" REAL NOT NULL ," + // 2: calories
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 5: heartRate
                "\"STEPS\" INTEGER NOT NULL );"); // 6: steps
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DETAILS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetailsEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null sportId is skipped and so stored as NULL, since clearBindings ran first.
        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        // The float widens exactly to double here, and readEntity's getFloat narrows the stored
        // REAL back, so a value such as 1.5f round-trips unchanged.
        stmt.bindDouble(3, entity.getCalories());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getHeartRate());
        stmt.bindLong(7, entity.getSteps());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetailsEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }
        stmt.bindDouble(3, entity.getCalories());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getHeartRate());
        stmt.bindLong(7, entity.getSteps());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportDetailsEntity readEntity(Cursor cursor, int offset) {
        // Only the first two offsets are checked with isNull, matching the two Long fields; the
        // rest feed primitive constructor parameters directly.
        SportDetailsEntity entity = new SportDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sportId
            cursor.getFloat(offset + 2), // calories
            cursor.getFloat(offset + 3), // distance
            cursor.getInt(offset + 4), // duration
            cursor.getInt(offset + 5), // heartRate
            cursor.getInt(offset + 6) // steps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportDetailsEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructing
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCalories(cursor.getFloat(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
        entity.setSteps(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportDetailsEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete by key finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportDetailsEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDetailsEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "sportDetails" to-many relationship of SportEntity. */
    public List<SportDetailsEntity> _querySportEntity_SportDetails(Long sportId) {
        // Only the build is synchronised; running the query happens outside the lock, on a
        // per-thread instance.
        synchronized (this) {
            if (sportEntity_SportDetailsQuery == null) {
                QueryBuilder<SportDetailsEntity> queryBuilder = queryBuilder();
                // The null in eq(null) is a placeholder for parameter 0, filled by setParameter on
                // each call.
                queryBuilder.where(Properties.SportId.eq(null));
                sportEntity_SportDetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query copy, so concurrent callers with
        // different sport ids do not overwrite each other's parameter.
        Query<SportDetailsEntity> query = sportEntity_SportDetailsQuery.forCurrentThread();
        // With sportId 3, this runs the SPORT_ID comparison with 3 and lists every matching detail
        // row.
        query.setParameter(0, sportId);
        return query.list();
    }

}
