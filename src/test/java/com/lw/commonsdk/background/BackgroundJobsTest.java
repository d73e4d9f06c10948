package com.lw.commonsdk.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.lw.WatchHost;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.receiver.CustomBroadcastReceiver;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs without a screen, with a watch of sdk type 2 linked. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Replaced in each setUp, so every test starts with a new link and a new watch log.
     */
    private WatchHost host;
    /**
     * Collects the type of each ReceiveEvent that onEvent sees while this test object is
     * registered on the bus.
     */
    private final java.util.List<Object> events = new java.util.ArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.lw.commonsdk.event.ReceiveEvent event) {
        events.add(event.getType());
    }

    @Before
    public void setUp() throws Exception {
        host = new WatchHost();
        SharedPreferencesUtil.getInstance().setSdkType(2);
        // The sdk type is stored in preferences and passed to init with the same value, 2.
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 2);
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:02", false);
        // Gives the link 800 ms to come up before any test starts.
        host.run(800);
        // Drops the traffic caused by linking, so a test's contains checks see only the commands
        // its own event produced.
        host.watch.log().clear();
        java.lang.reflect.Field last = com.lw.commonsdk.utils.LinWearUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // Resets LinWearUtil's last click time, as DataLayerTest.resetClickWindow does, so a
        // throttle left by an earlier test does not carry over.
        last.setLong(null, 0);
    }

    private StatusBarNotification posted(String pkg) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Tom").setContentText("Lunch?").setTicker("Tom: Lunch?").build();
        // Each posted notification uses id 1 and the current time, and only the package differs
        // between calls.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, UserHandle.getUserHandleForUid(0), System.currentTimeMillis());
    }

    @Test
    public void notificationOfAnEnabledAppIsForwardedAndOthersAreNot() throws Exception {
        SharedPreferencesUtil.getInstance().setNotificationRemind(true);
        // Turns on app entry 2, which LinWearUtil matches to com.tencent.mm, as DataLayerTest
        // shows.
        DbManager.getDaoSession().getNotificationEntityDao().insertOrReplace(new NotificationEntity(2L, true));
        CustomNotificationListenerService service = Robolectric.buildService(CustomNotificationListenerService.class).create().get();
        service.onNotificationPosted(posted("com.whatsapp"));
        host.run(500);
        // com.whatsapp has no enabled entry, so nothing with this code reaches the watch.
        assertFalse("switch of that app is off", host.watch.log().contains("0401"));
        service.onNotificationPosted(posted("com.tencent.mm"));
        host.run(500);
        assertTrue(host.watch.log().contains("0401"));
    }

    @Test
    public void ringingCallReachesTheWatchOnlyWithTheCallReminderOn() throws Exception {
        Intent ringing = new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100");
        // No DeviceEntity with id 1 is stored yet, so this first ring must not reach the watch.
        new CustomBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), ringing);
        host.run(600);
        assertFalse(host.watch.log().contains("0403"));

        DeviceEntity callReminder = new DeviceEntity();
        callReminder.setId(1L);
        callReminder.setIsOpen(true);
        // An open DeviceEntity with id 1 acts as the call reminder switch that the receiver reads.
        DbManager.getDaoSession().getDeviceEntityDao().insertOrReplace(callReminder);
        new CustomBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), ringing);
        host.run(600);
        // The two runs give 2.1 s in all for the ring to reach the watch.
        host.run(1500);
        assertTrue(host.watch.log().toString(), host.watch.log().contains("0403"));
    }

    @Test
    public void shutterPressedOnTheWatchReachesTheCamera() throws Exception {
        // The test registers itself only around the watch report, so onEvent sees just what that
        // report produces.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Sent as "AT+TTP" on the notify characteristic; the app must post a ReceiveEvent of type
        // 8 for it.
        host.fromWatch("TTP");
        host.run(300);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        assertTrue("shutter", events.contains(8));
    }

    @Test
    public void volumeUpPressedOnTheWatchRaisesThePhonesMusic() throws Exception {
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
        // Starting at 3 means any raise shows up as a value above 3.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0);
        host.fromWatch("MCS:c,6");
        host.run(300);
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void connectingFetchesTheWeatherFromTheServerForTheWatch() throws Exception {
        // Marking the link as up makes the app fetch the weather from the test server that
        // WatchHost started, then send it to the watch.
        SdkManager.getInstance().initConnectionState(1);
        // 2000 ms leaves room for the HTTP round trip as well as the GATT write.
        host.run(2000);
        assertTrue(host.watch.log().toString(), host.watch.log().contains("0405"));
    }

    @Test
    public void keepAliveNotificationShowsTheSteps() {
        SharedPreferencesUtil.getInstance().setNowStep(4000);
        new com.lw.commonsdk.contracts.HomeContract.Presenter().refreshNotification();
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 10000002 is the id under which the keep-alive notification is expected to be posted.
        Notification shown = org.robolectric.Shadows.shadowOf(manager).getNotification(10000002);
        assertTrue(org.robolectric.Shadows.shadowOf(shown).getContentText().toString().contains("4000"));
    }

    @Test
    public void aDroppedLinkOfTheBoundWatchReconnects() throws Exception {
        SharedPreferencesUtil.getInstance().setLogin(true);
        // Logged in with this address bound, the app must try to relink after a drop.
        SharedPreferencesUtil.getInstance().setBluetoothAddress("AA:BB:CC:DD:EE:02");
        // the app goes to the background: its last screen stops
        Robolectric.buildActivity(android.app.Activity.class).setup().stop();
        host.drop();
        host.run(1500);
        // A non-null link after 1500 ms shows that the app opened a new connection after the drop.
        assertTrue(app.ble.queue.BleConnector.currentGatt != null);
        assertTrue(SharedPreferencesUtil.getInstance().getConnectState() == 1);
    }

    @Test
    public void backgroundScanResultOfTheBoundWatchReconnects() throws Exception {
        SharedPreferencesUtil.getInstance().setBluetoothAddress("AA:BB:CC:DD:EE:02");
        android.bluetooth.BluetoothDevice watch = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02");
        org.robolectric.Shadows.shadowOf(watch).setName("LW-FIT");
        android.bluetooth.le.ScanResult seen = new android.bluetooth.le.ScanResult(watch,
                android.bluetooth.le.ScanRecord.parseFromBytes(new byte[]{2, 1, 6}), -60, 0);
        java.util.ArrayList<android.bluetooth.le.ScanResult> results = new java.util.ArrayList<>(java.util.Collections.singletonList(seen));
        Intent scan = new Intent().putParcelableArrayListExtra(android.bluetooth.le.BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, results)
                .putExtra(android.bluetooth.le.BluetoothLeScanner.EXTRA_CALLBACK_TYPE, android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // Cleared so that a non-null value afterwards proves the scan receiver opened a new link.
        app.ble.queue.BleConnector.currentGatt = null;
        new com.lw.commonsdk.receiver.CustomScanReceiver().onReceive(RuntimeEnvironment.getApplication(), scan);
        host.run(1200);
        assertTrue(app.ble.queue.BleConnector.currentGatt != null);
    }

    @Test
    public void smsReachesTheWatchWhenItsSwitchIsOn() throws Exception {
        // an SMS-DELIVER from 27838890001: "hellohello"
        byte[] pdu = new java.math.BigInteger("07917283010010F5040BC87238880900F10000993092516195800AE8329BFD4697D9EC37", 16).toByteArray();
        // The PDU is wrapped in a "pdus" array, the form in which the receiver reads it from the
        // intent.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu});
        SharedPreferencesUtil.getInstance().setNotificationRemind(true);
        new CustomBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), sms);
        host.run(500);
        // The master switch is on, but the SMS entry (id 1) is not enabled yet, so nothing is
        // sent.
        assertFalse("SMS switch off", host.watch.log().contains("0401"));
        // Enabling entry 1 turns on SMS forwarding for the second delivery.
        DbManager.getDaoSession().getNotificationEntityDao().insertOrReplace(new NotificationEntity(1L, true));
        new CustomBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), sms);
        host.run(500);
        assertTrue(host.watch.log().contains("0401"));
    }

    @Test
    public void callStateListenerTheAppRegistersForwardsARingingCall() throws Exception {
        DeviceEntity callReminder = new DeviceEntity();
        callReminder.setId(1L);
        callReminder.setIsOpen(true);
        DbManager.getDaoSession().getDeviceEntityDao().insertOrReplace(callReminder);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The ring comes from the telephony shadow, not from a broadcast, so only a call state
        // listener that the app registered can forward it.
        org.robolectric.Shadows.shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        host.run(1500);
        assertTrue(host.watch.log().toString(), host.watch.log().contains("0403"));
    }

    @Test
    public void aCrashIsWrittenToTheLogFileThatFeedbackUploads() throws Exception {
        Thread crashed = new Thread("worker");
        // Calls the app's installed default handler directly, with a thread that never ran, so the
        // test process does not crash.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(crashed, new IllegalStateException("boom"));
        String logs = "";
        // Polls for up to about 2 s (100 tries, 20 ms apart), reading every log file again each
        // time, until "boom" shows up.
        for (int i = 0; i < 100 && !logs.contains("boom"); i++) {
            Thread.sleep(20);
            StringBuilder all = new StringBuilder();
            for (java.io.File file : com.blankj.utilcode.util.LogUtils.getLogFiles()) {
                // Reads with the platform's default charset; only the ASCII text "boom" is
                // searched for.
                all.append(new String(java.nio.file.Files.readAllBytes(file.toPath())));
            }
            logs = all.toString();
        }
        assertTrue(logs.contains("boom"));
    }
}
