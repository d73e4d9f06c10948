/*
 * Holds one DAO per entity type for a database, along with the per-session settings those DAOs
 * use. The constructor copies each DaoConfig from the map built by DaoMaster and gives the copy an
 * identity scope of the requested type. It then builds the DAO on that copy and registers the DAO
 * under its entity class, so AbstractDaoSession's generic methods can find it. Because each
 * session has its own copies, two sessions over the same database keep separate caches. clear
 * empties those caches without touching the database.
 */
package com.lw.commonsdk.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are the session's own copies of the master's configs. Each carries this session's
     * identity scope, which the DAO of the same type reads and clear empties.
     */
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig bloodOxygenEntityDaoConfig;
    private final DaoConfig bloodPressureEntityDaoConfig;
    private final DaoConfig commonConfigEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig heartDateEntityDaoConfig;
    private final DaoConfig mainCardEntityDaoConfig;
    private final DaoConfig menstrualEntityDaoConfig;
    private final DaoConfig notificationEntityDaoConfig;
    private final DaoConfig sleepEntityDaoConfig;
    private final DaoConfig sleepStateEntityDaoConfig;
    private final DaoConfig sportDetailsEntityDaoConfig;
    private final DaoConfig sportEntityDaoConfig;
    private final DaoConfig stepEntityDaoConfig;
    private final DaoConfig watchTotalEntityDaoConfig;
    private final DaoConfig weightEntityDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters, so every caller of
     * one session shares these instances.
     */
    private final AlarmEntityDao alarmEntityDao;
    private final BloodOxygenEntityDao bloodOxygenEntityDao;
    private final BloodPressureEntityDao bloodPressureEntityDao;
    private final CommonConfigEntityDao commonConfigEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final HeartDateEntityDao heartDateEntityDao;
    private final MainCardEntityDao mainCardEntityDao;
    private final MenstrualEntityDao menstrualEntityDao;
    private final NotificationEntityDao notificationEntityDao;
    private final SleepEntityDao sleepEntityDao;
    private final SleepStateEntityDao sleepStateEntityDao;
    private final SportDetailsEntityDao sportDetailsEntityDao;
    private final SportEntityDao sportEntityDao;
    private final StepEntityDao stepEntityDao;
    private final WatchTotalEntityDao watchTotalEntityDao;
    private final WeightEntityDao weightEntityDao;

    /**
     * type applies to every DAO in the session. daoConfigMap must hold a config for each of the
     * sixteen DAO classes used below, as DaoMaster's constructor registers them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-level calls such as runInTx.
        super(db);

        // clone gives this session its own config, so the identity scope set up on the next line
        // is not shared with the master or with other sessions. If the master never registered
        // this DAO class, get returns null and clone throws NullPointerException.
        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        // IdentityScopeType.Session gives the config a cache keyed by entity id, while
        // IdentityScopeType.None leaves it without one.
        alarmEntityDaoConfig.initIdentityScope(type);

        bloodOxygenEntityDaoConfig = daoConfigMap.get(BloodOxygenEntityDao.class).clone();
        bloodOxygenEntityDaoConfig.initIdentityScope(type);

        bloodPressureEntityDaoConfig = daoConfigMap.get(BloodPressureEntityDao.class).clone();
        bloodPressureEntityDaoConfig.initIdentityScope(type);

        commonConfigEntityDaoConfig = daoConfigMap.get(CommonConfigEntityDao.class).clone();
        commonConfigEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        heartDateEntityDaoConfig = daoConfigMap.get(HeartDateEntityDao.class).clone();
        heartDateEntityDaoConfig.initIdentityScope(type);

        mainCardEntityDaoConfig = daoConfigMap.get(MainCardEntityDao.class).clone();
        mainCardEntityDaoConfig.initIdentityScope(type);

        menstrualEntityDaoConfig = daoConfigMap.get(MenstrualEntityDao.class).clone();
        menstrualEntityDaoConfig.initIdentityScope(type);

        notificationEntityDaoConfig = daoConfigMap.get(NotificationEntityDao.class).clone();
        notificationEntityDaoConfig.initIdentityScope(type);

        sleepEntityDaoConfig = daoConfigMap.get(SleepEntityDao.class).clone();
        sleepEntityDaoConfig.initIdentityScope(type);

        sleepStateEntityDaoConfig = daoConfigMap.get(SleepStateEntityDao.class).clone();
        sleepStateEntityDaoConfig.initIdentityScope(type);

        sportDetailsEntityDaoConfig = daoConfigMap.get(SportDetailsEntityDao.class).clone();
        sportDetailsEntityDaoConfig.initIdentityScope(type);

        sportEntityDaoConfig = daoConfigMap.get(SportEntityDao.class).clone();
        sportEntityDaoConfig.initIdentityScope(type);

        stepEntityDaoConfig = daoConfigMap.get(StepEntityDao.class).clone();
        stepEntityDaoConfig.initIdentityScope(type);

        watchTotalEntityDaoConfig = daoConfigMap.get(WatchTotalEntityDao.class).clone();
        watchTotalEntityDaoConfig.initIdentityScope(type);

        weightEntityDaoConfig = daoConfigMap.get(WeightEntityDao.class).clone();
        weightEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, because each DAO takes its
        // config's identity scope when it is constructed. Passing this lets a DAO reach its
        // session.
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        bloodOxygenEntityDao = new BloodOxygenEntityDao(bloodOxygenEntityDaoConfig, this);
        bloodPressureEntityDao = new BloodPressureEntityDao(bloodPressureEntityDaoConfig, this);
        commonConfigEntityDao = new CommonConfigEntityDao(commonConfigEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        heartDateEntityDao = new HeartDateEntityDao(heartDateEntityDaoConfig, this);
        mainCardEntityDao = new MainCardEntityDao(mainCardEntityDaoConfig, this);
        menstrualEntityDao = new MenstrualEntityDao(menstrualEntityDaoConfig, this);
        notificationEntityDao = new NotificationEntityDao(notificationEntityDaoConfig, this);
        sleepEntityDao = new SleepEntityDao(sleepEntityDaoConfig, this);
        sleepStateEntityDao = new SleepStateEntityDao(sleepStateEntityDaoConfig, this);
        sportDetailsEntityDao = new SportDetailsEntityDao(sportDetailsEntityDaoConfig, this);
        sportEntityDao = new SportEntityDao(sportEntityDaoConfig, this);
        stepEntityDao = new StepEntityDao(stepEntityDaoConfig, this);
        watchTotalEntityDao = new WatchTotalEntityDao(watchTotalEntityDaoConfig, this);
        weightEntityDao = new WeightEntityDao(weightEntityDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert(entity) pick
        // the right DAO from the object's class. Registering the same class twice would replace
        // the earlier DAO.
        registerDao(AlarmEntity.class, alarmEntityDao);
        registerDao(BloodOxygenEntity.class, bloodOxygenEntityDao);
        registerDao(BloodPressureEntity.class, bloodPressureEntityDao);
        registerDao(CommonConfigEntity.class, commonConfigEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(HeartDateEntity.class, heartDateEntityDao);
        registerDao(MainCardEntity.class, mainCardEntityDao);
        registerDao(MenstrualEntity.class, menstrualEntityDao);
        registerDao(NotificationEntity.class, notificationEntityDao);
        registerDao(SleepEntity.class, sleepEntityDao);
        registerDao(SleepStateEntity.class, sleepStateEntityDao);
        registerDao(SportDetailsEntity.class, sportDetailsEntityDao);
        registerDao(SportEntity.class, sportEntityDao);
        registerDao(StepEntity.class, stepEntityDao);
        registerDao(WatchTotalEntity.class, watchTotalEntityDao);
        registerDao(WeightEntity.class, weightEntityDao);
    }

    /**
     * Empties every identity scope in this session. The next load of any entity then reads the
     * database and builds a new object instead of returning the cached one. Objects already handed
     * out keep their current field values.
     */
    public void clear() {
        alarmEntityDaoConfig.clearIdentityScope();
        bloodOxygenEntityDaoConfig.clearIdentityScope();
        bloodPressureEntityDaoConfig.clearIdentityScope();
        commonConfigEntityDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        heartDateEntityDaoConfig.clearIdentityScope();
        mainCardEntityDaoConfig.clearIdentityScope();
        menstrualEntityDaoConfig.clearIdentityScope();
        notificationEntityDaoConfig.clearIdentityScope();
        sleepEntityDaoConfig.clearIdentityScope();
        sleepStateEntityDaoConfig.clearIdentityScope();
        sportDetailsEntityDaoConfig.clearIdentityScope();
        sportEntityDaoConfig.clearIdentityScope();
        stepEntityDaoConfig.clearIdentityScope();
        watchTotalEntityDaoConfig.clearIdentityScope();
        weightEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor. It shares this session's
     * identity scope, so entities loaded through it are the cached objects until clear runs.
     */
    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public BloodOxygenEntityDao getBloodOxygenEntityDao() {
        return bloodOxygenEntityDao;
    }

    public BloodPressureEntityDao getBloodPressureEntityDao() {
        return bloodPressureEntityDao;
    }

    /**
     * The DAO returned here writes the three flags as 1 or 0 and reads them back as booleans, so
     * callers work only with boolean values.
     */
    public CommonConfigEntityDao getCommonConfigEntityDao() {
        return commonConfigEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public HeartDateEntityDao getHeartDateEntityDao() {
        return heartDateEntityDao;
    }

    public MainCardEntityDao getMainCardEntityDao() {
        return mainCardEntityDao;
    }

    public MenstrualEntityDao getMenstrualEntityDao() {
        return menstrualEntityDao;
    }

    public NotificationEntityDao getNotificationEntityDao() {
        return notificationEntityDao;
    }

    public SleepEntityDao getSleepEntityDao() {
        return sleepEntityDao;
    }

    public SleepStateEntityDao getSleepStateEntityDao() {
        return sleepStateEntityDao;
    }

    public SportDetailsEntityDao getSportDetailsEntityDao() {
        return sportDetailsEntityDao;
    }

    public SportEntityDao getSportEntityDao() {
        return sportEntityDao;
    }

    public StepEntityDao getStepEntityDao() {
        return stepEntityDao;
    }

    public WatchTotalEntityDao getWatchTotalEntityDao() {
        return watchTotalEntityDao;
    }

    /**
     * Follows the same pattern as the other getters: the instance returned stays the same for the
     * life of this session.
     */
    public WeightEntityDao getWeightEntityDao() {
        return weightEntityDao;
    }

}
