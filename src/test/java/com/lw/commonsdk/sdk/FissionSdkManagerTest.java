/*
 * Runs SdkManager's jobs against WatchHost and the watch objects it binds, then checks what lands
 * in the DAO tables, in SharedPreferencesUtil, in the watch's own stored values and in the
 * EventBus events collected here. setUp selects sdk type 2, connects to a fixed address and only
 * then registers for events. Each command is followed by host.run with a duration, or by a polling
 * loop, so the exchange can finish before the assertions. Tests for other watches either re-init
 * SdkManager with another type or call host.bind, which returns a watch.Watch to seed and read
 * back.
 */
package com.lw.commonsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.StepData;
import com.lw.WatchHost;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** SdkManager's jobs with a watch of sdk type 2, against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FissionSdkManagerTest {
    private WatchHost host;
    /**
     * Events in arrival order; tests read the last one or the first one of a given kind.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * The four subscribers only collect; which event types get recorded is decided by these
     * overloads.
     */
    @Subscribe
    public void onEvent(AlarmEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(DeviceEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ProgressEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        host = new WatchHost();
        // The sdk type and address are saved in preferences, and init is given the same type,
        // before connecting.
        SharedPreferencesUtil.getInstance().setSdkType(2);
        SharedPreferencesUtil.getInstance().setBluetoothAddress("AA:BB:CC:DD:EE:01");
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 2);
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:01", true);
        // Gives the first connection 1500 ms before any test runs.
        host.run(1500);
        // Registered last, after the setUp connection has been run.
        EventBus.getDefault().register(this);
    }

    @Test
    public void connectingPushesTheTimeAndSettings() {
        // 1 is the state the reconnect test also reaches after connecting again; after a drop the
        // state is 2.
        assertEquals(1, SharedPreferencesUtil.getInstance().getConnectState());
        // The watch log is the failure message, so a missing SUT setting shows what was actually
        // sent.
        assertTrue(host.watch.log().toString(), host.watch.setting("SUT") != null);
    }

    @Test
    public void syncStoresTheWatchRecords() throws Exception {
        // The host.watch record calls take seconds, while the TB records below take milliseconds.
        long now = System.currentTimeMillis() / 1000;
        host.watch.addSteps(now - 3600, 100, 200);
        host.watch.addHeartRate(now - 1800, 72);
        SdkManager.getInstance().syncDeviceData();
        host.run(3000);
        // The two values seeded in one addSteps call become two step rows.
        assertEquals(2, DbManager.getDaoSession().getStepEntityDao().count());
        assertEquals(72, DbManager.getDaoSession().getHeartDateEntityDao().loadAll().get(0).getHeartDateNum());
    }

    @Test
    public void liveStreamKeepsTodaysTotalsForTheHomeScreen() throws Exception {
        host.watch.addSteps(System.currentTimeMillis() / 1000, 150);
        // The stream is switched on through FissionSdk directly, not through SdkManager.
        FissionSdk.getInstance().controlStream(true);
        host.run(500);
        assertEquals(150, SharedPreferencesUtil.getInstance().getNowStep());
        // The same 150 steps land in preferences and in the WatchTotal row.
        assertEquals(150, DbManager.getDaoSession().getWatchTotalEntityDao().loadAll().get(0).getSteps());
    }

    @Test
    public void tbWatchSyncRunsThroughItsPacketListsIntoTheDatabase() throws Exception {
        // Switches this test to sdk type 1 mid-run and connects to another address.
        SharedPreferencesUtil.getInstance().setSdkType(1);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:03", true);
        long now = System.currentTimeMillis();
        WristbandApplication.getWristbandManager().addRecords(1, List.of(new StepData(now - 3_600_000, 1200, 0.8f, 40f)));
        WristbandApplication.getWristbandManager().addRecords(3, List.of(new HeartRateData(now - 1_800_000, 66)));
        SdkManager.getInstance().syncDeviceData();
        // Polls up to 50 × 20 ms, stopping once a heart row exists, since heart is the last kind
        // expected.
        for (int i = 0; i < 50 && DbManager.getDaoSession().getHeartDateEntityDao().count() == 0; i++) {
            host.run(20);
        }
        com.lw.commonsdk.gen.StepEntity steps = DbManager.getDaoSession().getStepEntityDao().loadAll().get(0);
        assertEquals(1200, steps.getStep());
        // The expected 0.8715 km and 63.2 kcal differ from the record's own 0.8 and 40, so the app
        // works these values out itself. 0.8715 km over 1200 steps is about 72.6 cm per step, and
        // 63.2 kcal over 0.8715 km at 70 kg is about 1.036 kcal per kg per km.
        assertEquals("km from the steps of a 175 cm man", 0.8715f, steps.getDistance(), 0.001f);
        assertEquals("kcal from that distance at 70 kg", 63.2f, steps.getCalories(), 0.1f);
        assertEquals(66, DbManager.getDaoSession().getHeartDateEntityDao().loadAll().get(0).getHeartDateNum());
        List<com.garmetor.wristband2.bean.data.SleepData> night = List.of(new com.garmetor.wristband2.bean.data.SleepData(now - 7_200_000,
                List.of(new com.garmetor.wristband2.bean.data.SleepItemData(now - 7_200_000, now - 3_600_000, 1))));
        WristbandApplication.getWristbandManager().addRecords(2, night);
        SdkManager.getInstance().syncDeviceData();
        host.run(300);
        // The second sync adds only sleep, and the step row count stays 1.
        assertEquals("a record is handed over once", 1, DbManager.getDaoSession().getStepEntityDao().count());
        WristbandApplication.getWristbandManager().addRecords(2, night);   // the watch sends the night again
        SdkManager.getInstance().syncDeviceData();
        host.run(300);
        // Sending the same night twice still leaves a single sleep row.
        assertEquals("a night is stored once", 1, DbManager.getDaoSession().getSleepEntityDao().count());
    }

    @Test
    public void cycleReminderReachesTheWatchAtItsHour() throws Exception {
        SharedPreferencesUtil.getInstance().setMenstrualRemind(true, 1, 0, 20);
        SdkManager.getInstance().womenHealthy(java.util.Calendar.getInstance(), 5, 28, 1);
        host.run(800);
        // The last argument of setMenstrualRemind, 20, must show up at index 12 of the watch's
        // 020a parameter.
        assertEquals(20, host.watch.parameter("020a")[12]);
    }

    @Test
    public void alarmsGoToTheWatchAndComeBackIntoTheDatabase() throws Exception {
        DbManager.getDaoSession().getAlarmEntityDao().insert(new AlarmEntity(1L, System.currentTimeMillis(), "1,3", "Mon Wed", true));
        SdkManager.getInstance().updateAlarm(1);
        host.run(800);
        // The local rows are removed so that anything found afterwards must have come back from
        // the watch.
        DbManager.getDaoSession().getAlarmEntityDao().deleteAll();
        SdkManager.getInstance().getAlarmEntities();
        host.run(800);
        AlarmEntity back = DbManager.getDaoSession().getAlarmEntityDao().loadAll().get(0);
        assertEquals("1,3", back.getWeekIndex());
        assertTrue(back.getOpen());
        // The last event collected must be an AlarmEvent with state 4.
        assertEquals(4, ((AlarmEvent) events.get(events.size() - 1)).getState());
    }

    @Test
    public void batteryFindAndNotificationReachTheWatch() throws Exception {
        host.watch.setBattery(64);
        SdkManager.getInstance().requestBattery();
        SdkManager.getInstance().findDevice();
        SdkManager.getInstance().sendNotification(2, "Hello", "Tom");
        host.run(1000);
        // get() throws if no RefreshEvent of type 7 arrived, which fails the test.
        RefreshEvent battery = (RefreshEvent) events.stream().filter(e -> e instanceof RefreshEvent && ((RefreshEvent) e).getType() == 7).findFirst().get();
        assertEquals(64, battery.getPercentage());
        // Both command strings must appear in the watch log after the three calls.
        assertTrue(host.watch.log().contains("AT+TFD"));
        assertTrue(host.watch.log().contains("0401"));
    }

    @Test
    public void factoryResetCompletesAndFirmwareTheWatchRefusesFails() throws Exception {
        // A one-element array, so the anonymous callback can set the flag.
        boolean[] reset = new boolean[1];
        SdkManager.getInstance().restoreFactory(new Callback() {
            @Override
            public void onSuccess() {
                reset[0] = true;
            }
        });
        File firmware = File.createTempFile("firmware", ".bin");
        // Three bytes of firmware; the first ProgressEvent must carry code 201.
        Files.write(firmware.toPath(), new byte[]{1, 2, 3});
        SdkManager.getInstance().startDfu(RuntimeEnvironment.getApplication(), firmware, true);
        host.run(800);
        assertTrue(reset[0]);
        ProgressEvent progress = (ProgressEvent) events.stream().filter(e -> e instanceof ProgressEvent).findFirst().get();
        assertEquals(201, progress.getCode());
    }

    @Test
    public void adapterNumberPicksTheSdkTypeAndItsFeatures() {
        // With no local config row for 9999, the type is 1.
        assertEquals("no local row: TB", 1, SdkManager.getInstance().getSdkType("9999"));
        // A local row for 2001 with sdk type 2; with these flags, features 1 and 2 must get
        // different answers.
        DbManager.getDaoSession().getCommonConfigEntityDao().insert(new CommonConfigEntity(null, "2001", 2, true, false, true));
        assertEquals(2, SdkManager.getInstance().getSdkType("2001"));
        assertTrue(SdkManager.getInstance().isSupportConfig("2001", 1) != SdkManager.getInstance().isSupportConfig("2001", 2));
    }

    /**
     * Shared by the type 3, 4 and 6 tests. It binds the watch, seeds steps and a heart rate in
     * milliseconds, syncs, and polls up to 30 × 100 ms until a heart row exists.
     */
    private void syncStoresTheRecordsOfTheWatch(int type) throws Exception {
        watch.Watch watch = host.bind(type);
        long now = System.currentTimeMillis();
        watch.addRecord("steps", now - 3_600_000, 1000);
        watch.addRecord("heart", now - 1_800_000, 70);
        SdkManager.getInstance().syncDeviceData();
        for (int i = 0; i < 30 && DbManager.getDaoSession().getHeartDateEntityDao().count() == 0; i++) {
            host.run(100);
        }
        assertEquals(1000, DbManager.getDaoSession().getStepEntityDao().loadAll().get(0).getStep());
        assertEquals(70, DbManager.getDaoSession().getHeartDateEntityDao().loadAll().get(0).getHeartDateNum());
    }

    private void alarmReachesTheWatchAndFindPhoneComesBack(int type, String alarm) throws Exception {
        watch.Watch watch = host.bind(type);
        // A fixed time, so the value read back from the watch can be compared exactly.
        DbManager.getDaoSession().getAlarmEntityDao().insert(new AlarmEntity(1L, 1_700_000_000_000L, "1,3", "Mon Wed", true));
        SdkManager.getInstance().updateAlarm(1);
        host.run(300);
        // The alarm time must be the first element of the first entry stored under the given name.
        assertEquals(1_700_000_000_000L, ((Object[]) watch.read(alarm)[0])[0]);
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Volume is set to 3 first, so a press on the watch must leave it strictly higher.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0);
        watch.press(6);
        host.run(100);
        assertTrue("volume up from the watch", audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void zhWatchSyncStoresItsRecords() throws Exception {
        syncStoresTheRecordsOfTheWatch(3);
    }

    @Test
    public void zhWatchIsKnownByItsModelAndReconnectsAfterADrop() throws Exception {
        watch.Watch watch = host.bind(3);
        // Binding type 3 alone sets device number 10083 and posts a DeviceEvent with id 10.
        assertEquals("10083", SharedPreferencesUtil.getInstance().getDeviceNum());
        assertTrue(events.stream().anyMatch(e -> e instanceof DeviceEvent && ((DeviceEvent) e).getId() == 10));
        watch.setConnected(false);
        host.run(300);
        // 300 ms after the link drops, the state is 2.
        assertEquals(2, SharedPreferencesUtil.getInstance().getConnectState());
        // Reconnects with false this time, then allows 2500 ms for the state to return to 1.
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:03", false);
        host.run(2500);
        assertEquals(1, SharedPreferencesUtil.getInstance().getConnectState());
    }

    @Test
    public void coolHotNightAcrossMidnightIsOneNightAndItsModelIsKept() throws Exception {
        watch.Watch watch = host.bind(4);
        assertEquals("4001", SharedPreferencesUtil.getInstance().getDeviceNum());
        // Segments run from 23:00 to 01:00 (state 1) and from 01:00 to 06:30 (state 2), since
        // 3_600_000 ms is one hour and 23_400_000 ms is 6.5 hours.
        long midnight = com.lw.commonsdk.utils.DateUtil.getHourTime(System.currentTimeMillis(), 0);
        watch.addRecord("sleep", midnight - 3_600_000, midnight + 3_600_000, 1);
        watch.addRecord("sleep", midnight + 3_600_000, midnight + 23_400_000, 2);
        SdkManager.getInstance().syncDeviceData();
        host.run(500);
        List<com.lw.commonsdk.gen.SleepEntity> nights = DbManager.getDaoSession().getSleepEntityDao().loadAll();
        // Although the night crosses midnight, it is stored as one row holding both segments.
        assertEquals(1, nights.size());
        assertEquals(2, nights.get(0).getState().size());
    }

    @Test
    public void zhWatchKeepsTheAlarmsAndRaisesTheMusic() throws Exception {
        alarmReachesTheWatchAndFindPhoneComesBack(3, "alarms");
    }

    @Test
    public void coolHotWatchSyncStoresItsRecordsDayByDay() throws Exception {
        syncStoresTheRecordsOfTheWatch(4);
    }

    @Test
    public void coolHotWatchKeepsTheAlarmsAndRaisesTheMusic() throws Exception {
        alarmReachesTheWatchAndFindPhoneComesBack(4, "alarms");
    }

    @Test
    public void crpWatchSyncStoresItsRecords() throws Exception {
        syncStoresTheRecordsOfTheWatch(6);
    }

    @Test
    public void crpWatchKeepsTheAlarmAndRaisesTheMusic() throws Exception {
        alarmReachesTheWatchAndFindPhoneComesBack(6, "alarm 0");
    }

    /** Two alarms go to the watch, then the first is deleted as its editor does: the row, then the watch. */
    private static void addTwoAlarmsAndDeleteTheFirst() {
        com.lw.commonsdk.gen.AlarmEntityDao alarms = DbManager.getDaoSession().getAlarmEntityDao();
        alarms.insert(new AlarmEntity(1L, 1_700_000_000_000L, "", "", true));
        alarms.insert(new AlarmEntity(2L, 1_700_003_600_000L, "", "", true));
        SdkManager.getInstance().updateAlarm(2);
        // The first row is already gone when updateAlarm runs again, so the watch is sent only
        // what is left.
        alarms.deleteByKey(1L);
        SdkManager.getInstance().updateAlarm(1);
    }

    @Test
    public void crpWatchHoldsTheAlarmsLeftAfterADeleteFollowsThePhonesLanguageAndIsLeftAloneWithoutALink() throws Exception {
        watch.Watch watch = host.bind(6);
        addTwoAlarmsAndDeleteTheFirst();
        // Slot 0 now holds the second alarm's time, and slot 1 is empty.
        assertEquals(1_700_003_600_000L, ((Object[]) watch.read("alarm 0")[0])[0]);
        assertEquals(null, watch.read("alarm 1")[0]);
        SdkManager.getInstance().setLanguage(RuntimeEnvironment.getApplication(), null);
        assertEquals("English", watch.read("language")[0]);
        // Once the link drops, neither the notification nor the language change may reach the
        // watch.
        watch.setConnected(false);
        host.run(300);
        SdkManager.getInstance().sendNotification(2, "Hello", "Tom");
        SdkManager.getInstance().setLanguage(RuntimeEnvironment.getApplication(), null);
        assertEquals(null, watch.read("notification"));
    }

    @Test
    public void uteWatchTakesTheScreenTimeAndHoldsTheAlarmsLeftAfterADelete() throws Exception {
        host.bind(5);
        com.yc.pedometer.sdk.WriteCommandToBLE ble = com.yc.pedometer.sdk.WriteCommandToBLE.getInstance(RuntimeEnvironment.getApplication());
        // The 15 set here must come back at index 5 of the watch's user record.
        SharedPreferencesUtil.getInstance().setScreenTime(15);
        SdkManager.getInstance().screenTime();
        addTwoAlarmsAndDeleteTheFirst();
        // Polls up to 100 × 200 ms until the watch holds alarm slot 1.
        for (int i = 0; i < 100 && ble.read("alarm 1") == null; i++) {
            host.run(200);
        }
        assertEquals(15, ble.read("user")[5]);
        // Slot 1 holds the hour of the remaining alarm's time, read in the local zone through
        // DateUtil.getDate.
        assertEquals(com.lw.commonsdk.utils.DateUtil.getDate(1_700_003_600_000L).get(java.util.Calendar.HOUR_OF_DAY), ble.read("alarm 1")[1]);
        assertEquals("the deleted alarm no longer rings", false, ble.read("alarm 2")[3]);
    }

    @Test
    public void uteWatchSyncStoresTheStepsAndRatesItHolds() throws Exception {
        host.bind(5);
        com.yc.pedometer.sdk.UTESQLOperate records = com.yc.pedometer.sdk.UTESQLOperate.getInstance(RuntimeEnvironment.getApplication());
        // Yesterday gets steps and a heart rate, and today gets 500 steps, so the sync must read
        // more than one day.
        records.addSteps(com.yc.pedometer.utils.CalendarUtils.getCalendar(-1), 9, 1000);
        records.addRate(com.yc.pedometer.utils.CalendarUtils.getCalendar(-1), 600, 70);
        records.addSteps(com.yc.pedometer.utils.CalendarUtils.getCalendar(0), 0, 500);
        SdkManager.getInstance().syncDeviceData();
        // the queue first finishes the settings of the first connection, some of them by time-out
        for (int i = 0; i < 100 && DbManager.getDaoSession().getHeartDateEntityDao().count() == 0; i++) {
            host.run(200);
        }
        assertEquals(1000, DbManager.getDaoSession().getStepEntityDao().loadAll().get(0).getStep());
        assertEquals(70, DbManager.getDaoSession().getHeartDateEntityDao().loadAll().get(0).getHeartDateNum());
        List<com.lw.commonsdk.gen.WatchTotalEntity> totals = DbManager.getDaoSession().getWatchTotalEntityDao().loadAll();
        assertEquals("today's 20 kcal, kept in thousandths", 20_000f, totals.get(totals.size() - 1).getCalorie(), 1f);
    }

    @Test
    public void uteWatchIsGivenTheProfileWhenItConnects() throws Exception {
        host.bind(5);
        // The profile reaches the watch through binding alone; the test makes no other call before
        // reading it.
        assertEquals("height in cm", 175, com.yc.pedometer.sdk.WriteCommandToBLE.getInstance(RuntimeEnvironment.getApplication()).read("user")[0]);
    }
}
