/*
 * Checks the app's storage and helper layer under Robolectric with no watch linked: the generated
 * DAOs reached through DbManager's session, values stored through SharedPreferencesUtil, and the
 * date, step, click and password helpers. setUp initialises preferences and the database before
 * each test, so every test gets a session it can query right away. Most tests write through one
 * entry point and read back through another, so a change to a column, a key or a helper shows up
 * here.
 */
package com.lw.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DeviceUuidFactory;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Taken fresh from DbManager in setUp, after the database is initialised.
     */
    private DaoSession session;

    @Before
    public void setUp() {
        SharedPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
        // DbManager must be initialised before getDaoSession is called on the next line.
        DbManager.init(RuntimeEnvironment.getApplication());
        session = DbManager.getDaoSession();
    }

    /** Robolectric restarts its clock for each test but keeps the app's statics: forget the last click. */
    static void resetClickWindow() throws Exception {
        java.lang.reflect.Field last = com.lw.commonsdk.utils.LinWearUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // With the stored time at 0, the first isFastClick of a test is measured against 0;
        // fastClickLetsOneActionThroughPerWindow relies on that first call passing.
        last.setLong(null, 0);
    }

    @Test
    public void stepsOfOneHourAreFoundByTimeAndCardsComeBackInSortOrder() {
        // Hour 0 of today; dateAndStepArithmetic checks that getHourTime(t, 0) strips a time down
        // to its day's midnight.
        long day = DateUtil.getHourTime(System.currentTimeMillis(), 0);
        StepEntityDao steps = session.getStepEntityDao();
        // 09:01 lies inside the nine o'clock hour.
        steps.save(new StepEntity(null, day + 9 * 3600_000L + 60_000, 500, 0.4f, 20f, 2, "W", "AA"));
        // Exactly 10:00; the upper bound below is 10:00 minus 1 ms and between is inclusive, so
        // this row falls outside it.
        steps.save(new StepEntity(null, day + 10 * 3600_000L, 700, 0.5f, 30f, 2, "W", "AA"));
        List<StepEntity> nine = steps.queryBuilder().where(StepEntityDao.Properties.Time.between(
                DateUtil.getHourTime(day, 9), DateUtil.getHourTime(day, 10) - 1)).list();
        // Only the 09:01 row matches the 09:00 to 09:59:59.999 range.
        assertEquals(1, nine.size());
        assertEquals(500, nine.get(0).getStep());

        MainCardEntityDao cards = session.getMainCardEntityDao();
        cards.insertOrReplace(new MainCardEntity(2L, 2, 0, 0, "- -", ""));
        cards.insertOrReplace(new MainCardEntity(1L, 1, 0, 0, "- -", ""));
        // Reuses key 2, so it replaces the first row instead of adding a third one.
        cards.insertOrReplace(new MainCardEntity(2L, 2, 5, 0, "72", "bpm"));
        List<MainCardEntity> sorted = cards.queryBuilder().orderAsc(MainCardEntityDao.Properties.Sort).list();
        // Sorting by Sort puts id 1 first, and the second row is the replaced one that carries
        // "72".
        assertEquals(Long.valueOf(1), sorted.get(0).getId());
        assertEquals("72", sorted.get(1).getData());
    }

    @Test
    public void adapterNumberFindsItsConfigAndSleepFindsItsPhases() {
        session.getCommonConfigEntityDao().insert(new CommonConfigEntity(null, "626", 5, true, false, true));
        CommonConfigEntity config = session.getCommonConfigEntityDao().queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq("626")).build().unique();
        assertEquals(5, config.getSdkType());
        assertFalse(config.getIsSupportSpo());

        // insert returns the new row's id, which both phases below use as their parent key.
        long sleepId = session.getSleepEntityDao().insert(new SleepEntity(null, 1000L, 2, "W", "AA"));
        session.getSleepStateEntityDao().save(new SleepStateEntity(null, sleepId, 1, 1000L, 2000L));
        session.getSleepStateEntityDao().save(new SleepStateEntity(null, sleepId, 2, 2000L, 3000L));
        // Clearing the session drops cached entities, so load reads the sleep row again and
        // getState resolves its two phases from the database.
        session.clear();
        assertEquals(2, session.getSleepEntityDao().load(sleepId).getState().size());
    }

    @Test
    public void preferencesWrittenByOneCallerAreReadByAnother() {
        // The first call stores an id; the second call below must leave that same id in place.
        DeviceUuidFactory.randomUUID(RuntimeEnvironment.getApplication());
        String uuid = SharedPreferencesUtil.getInstance().getUUID();
        assertFalse(uuid.isEmpty());
        DeviceUuidFactory.randomUUID(RuntimeEnvironment.getApplication());
        assertEquals("the device keeps one id", uuid, SharedPreferencesUtil.getInstance().getUUID());

        // The test reads back 2 as the advance and 9 as the remind time; the third argument is not
        // checked here.
        SharedPreferencesUtil.getInstance().setMenstrualRemind(true, 2, 1, 9);
        assertTrue(SharedPreferencesUtil.getInstance().isMenstrualRemind());
        assertEquals(2, SharedPreferencesUtil.getInstance().getMenstrualAdvance());
        assertEquals(9, SharedPreferencesUtil.getInstance().getMenstrualRemindTime());
    }

    @Test
    public void notificationGoesOutOnlyForAnEnabledAppWithTheMasterSwitchOn() {
        // App entry 2 is enabled, but the master switch is still off, so the next check must fail.
        session.getNotificationEntityDao().insertOrReplace(new NotificationEntity(2L, true));
        assertFalse(LinWearUtil.isNotification(2L, "com.tencent.mm"));
        SharedPreferencesUtil.getInstance().setNotificationRemind(true);
        assertTrue(LinWearUtil.isNotification(2L, "com.tencent.mm"));
        // Entry 2 is matched only to com.tencent.mm, so another package is refused even with its
        // entry enabled.
        assertFalse("another app's package", LinWearUtil.isNotification(2L, "com.whatsapp"));
        // No row exists for entry 6, so it counts as off.
        assertFalse("switch never set", LinWearUtil.isNotification(6L, "com.whatsapp"));
    }

    @Test
    public void fastClickLetsOneActionThroughPerWindow() throws Exception {
        resetClickWindow();
        assertTrue(LinWearUtil.isFastClick(200));
        // A second call within the 200 ms window is refused.
        assertFalse(LinWearUtil.isFastClick(200));
        // 250 ms is more than the 200 ms window, so the next call passes again.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(250));
        assertTrue(LinWearUtil.isFastClick(200));
    }

    @Test
    public void dateAndStepArithmetic() {
        Calendar start = Calendar.getInstance();
        // Calendar.set leaves the current seconds and milliseconds in place, which is why the
        // check on getHourTime below subtracts them.
        start.set(2024, Calendar.FEBRUARY, 28, 23, 30);
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 1, 0, 10);
        // 23:30 on 28 February to 00:10 on 1 March crosses two midnights in 2024, 29 February and
        // 1 March, so the result is 2 although only 40 minutes pass.
        assertEquals("leap day counted, by midnights", 2, DateUtil.getDaysInterval(start.getTimeInMillis(), end.getTimeInMillis()));
        assertEquals(end.getTimeInMillis() - (10 * 60_000L) - end.get(Calendar.SECOND) * 1000L - end.get(Calendar.MILLISECOND),
                DateUtil.getHourTime(end.getTimeInMillis(), 0));
        // The int argument adds minutes to the day's midnight: 90 gives 01:30 on 1 March 2024.
        assertEquals(DateUtil.dateTimeToTimestamp("20240301000000") + 90 * 60_000L, DateUtil.dateToTimestamp("20240301", 90));
        // An alarm time a minute in the past must come back as a time in the future.
        assertTrue(DateUtil.getAlarmTimeStamp(System.currentTimeMillis() - 60_000L) > System.currentTimeMillis());

        float stepLength = StepsUtil.getStepLength(175f, true);
        float km = StepsUtil.step2Km(10000, stepLength);
        // For a 175 cm height with the boolean set to true, 10000 steps must come out at 7.26 km,
        // within 0.01.
        assertEquals(7.26f, km, 0.01f);
        // Calories are 70 kg times the distance in km times 1.036.
        assertEquals(70f * km * 1.036f, StepsUtil.km2Calories(km, 70f), 0.01f);
        assertTrue(LinWearUtil.isPassword("abc123"));
        // A password that begins with a digit is refused even though it has letters and digits.
        assertFalse("must begin with a letter", LinWearUtil.isPassword("1abc23"));
    }
}
