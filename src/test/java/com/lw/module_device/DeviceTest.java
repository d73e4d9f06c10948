/*
 * Robolectric tests of the device tab and the screens it opens, with a WatchHost watch connected
 * as sdk type 2 before each test. They cover the rows shown, stored switches, reminders and alarms
 * sent to the watch, unbinding and factory reset, firmware offers and updates, finding and binding
 * watches, and watch faces. setUp saves the address and name in SharedPreferencesUtil, initialises
 * SdkManager and connects, then host.run gives the link time to come up. deviceTab adds the
 * fragment from its ARouter path to an empty activity; row, rowIds, laidOut and popup find what to
 * tap, and host.watch.log records what reached the watch. Some tests switch the sdk type with
 * SdkManager.init or host.bind.
 */
package com.lw.module_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.WatchHost;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.activity.AlarmActivity;
import com.lw.module_device.activity.BindDeviceActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.CustomWatchGalleryActivity;
import com.lw.module_device.activity.DeviceListActivity;
import com.lw.module_device.activity.LongSitRemindActivity;
import com.lw.module_device.activity.NotificationRemindActivity;
import com.lw.module_device.activity.SettingAlarmActivity;
import com.lw.module_device.activity.WatchGalleryActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The device tab and its screens, with the watch stand-in bound as sdk type 2. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The address the watch is saved and connected under; the binding tests reuse it.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * Created anew in setUp for each test.
     */
    private WatchHost host;

    @Before
    public void setUp() throws Exception {
        host = new WatchHost();
        // Granted up front so that switches and screens needing these go on without asking; the
        // call-reminder test denies one of them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferencesUtil.getInstance().setSdkType(2);
        SharedPreferencesUtil.getInstance().setBluetoothAddress(ADDRESS);
        SharedPreferencesUtil.getInstance().setConnectName("LW-FIT 01");
        // init takes the sdk type again; 2 matches the type saved above.
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 2);
        SdkManager.getInstance().connectDevice(ADDRESS, true);
        // Allows 1500 ms for the connection to come up before a test begins.
        host.run(1500);
    }

    private static Fragment deviceTab() {
        // An empty AppCompatActivity hosts the fragment. It is not kept, so each call gives a
        // fresh tab.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/device/DeviceFragment").navigation();
        // commitNow adds the fragment at once, so its view exists when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static RecyclerView laidOut(View list) {
        // measure(0, 0) passes UNSPECIFIED specs, and the 6000-pixel-tall layout then gives every
        // row a view holder; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 6000);
        return (RecyclerView) list;
    }

    /** The row of the given DeviceEntity id, as the list shows it below the header (both header views in one). */
    private static View row(Fragment tab, long id) {
        RecyclerView list = laidOut(tab.getView().findViewById(R.id.recyclerView));
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Rows are matched by entity id, not by position, because which rows appear and their
            // order depend on the sdk type and device number.
            if (((DeviceEntity) data.get(i)).getId() == id) {
                // The adapter position is one more than the data index because the header takes
                // position 0. With type 2's rows, id 9 sits at data index 8 and so at position 9.
                return list.findViewHolderForAdapterPosition(i + 1).itemView;
            }
        }
        // Fails the test when the tab shows no row with that id.
        throw new AssertionError("no row " + id);
    }

    private static List<Long> rowIds(Fragment tab) {
        List<Long> ids = new ArrayList<>();
        // Reads only the adapter's data, so it needs no layout and leaves out the header.
        for (Object entity : ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            ids.add(((DeviceEntity) entity).getId());
        }
        return ids;
    }

    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String toast() {
        // Idles first so that a toast posted to the main looper is shown; throws if no toast has
        // been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static int count(List<String> log, String command) {
        // Counts exact matches only, for example entries equal to 0303 in the watch's log.
        return Collections.frequency(log, command);
    }

    @Test
    public void tabShowsTheConnectedWatchItsBatteryAndFindsIt() throws Exception {
        host.watch.setBattery(57);
        Fragment tab = deviceTab();
        host.run(500);
        View view = tab.getView();
        assertEquals(tab.getString(R.string.public_already_connect_device), ((TextView) view.findViewById(R.id.tv_state)).getText().toString());
        // A battery of 57 is expected to show the ic_device_power5 icon.
        assertEquals(R.mipmap.ic_device_power5, shadowOf(((android.widget.ImageView) view.findViewById(R.id.iv_battery)).getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.device_search).performClick();
        host.run(300);
        // The find-watch button must have sent AT+TFD to the watch within the 300 ms run.
        assertTrue(host.watch.log().toString(), host.watch.log().contains("AT+TFD"));
    }

    @Test
    public void featureRowsFollowTheSdkTypeAndTheDeviceNumber() {
        // Type 2 shows row 12 between rows 6 and 7.
        assertEquals("type 2 adds the screen-on time row", List.of(1L, 2L, 3L, 4L, 5L, 6L, 12L, 7L, 8L, 9L, 10L), rowIds(deviceTab()));
        // Type 3 with device number 626 must show rows 11, 13 and 14 and drop rows 6 and 12.
        SharedPreferencesUtil.getInstance().setSdkType(3);
        SharedPreferencesUtil.getInstance().setDeviceNum("626");
        List<Long> zh = rowIds(deviceTab());
        assertTrue(zh.toString(), zh.containsAll(List.of(11L, 13L, 14L)) && !zh.contains(6L) && !zh.contains(12L));
    }

    @Test
    public void callReminderSwitchIsKeptForTheCallReceiver() {
        Fragment tab = deviceTab();
        // Turning row 1's switch on must be saved to DeviceEntity 1 in the database.
        row(tab, 1).findViewById(R.id.sw_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DbManager.getDaoSession().getDeviceEntityDao().load(1L).getIsOpen());
    }

    @Test
    public void callReminderAsksForTheSettingsOnlyWhileAPermissionIsRefusedForGood() {
        // With READ_PHONE_STATE denied, tapping the switch asks for it through RxPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Fragment tab = deviceTab();
        row(tab, 1).findViewById(R.id.sw_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is delivered straight to the RxPermissions fragment as the answer to its
        // request.
        tab.getActivity().getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is kept so it can be compared after the permission is granted.
        android.widget.PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(tab.getString(R.string.public_call_permission), ((TextView) popup(R.id.tv_message)).getText().toString());
        settings.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Runs the main-looper tasks due within the next two seconds before the switch is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        row(tab, 1).findViewById(R.id.sw_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame on the latest popup: the same object means no new dialog was shown.
        assertSame("both granted: no settings dialog", settings, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void remoteCameraPutsTheWatchInCameraModeAndItsShutterOpensTheCamera() throws Exception {
        Fragment tab = deviceTab();
        // Row 2 opens the remote camera screen.
        row(tab, 2).performClick();
        // ARouter runs its interceptors on its own thread before it starts the screen
        host.run(300);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is built from whatever class the intent names.
        Activity camera = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        host.run(300);
        // Opening the screen must have set the watch's CPM setting to 1.
        assertEquals("1", host.watch.setting("CPM"));
        // After the watch sends TTP, the screen must start the system image capture.
        host.fromWatch("TTP");
        host.run(300);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera).getNextStartedActivity().getAction());
    }

    @Test
    public void reminderScreenStoresTheSettingAndSendsItToTheWatch() throws Exception {
        Fragment tab = deviceTab();
        row(tab, 4).performClick();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        LongSitRemindActivity screen = Robolectric.buildActivity(LongSitRemindActivity.class, opened).setup().get();
        // The count is taken before the change, so the check below needs exactly one more 0303
        // command.
        int sent = count(host.watch.log(), "0303");
        // Flips the switch in the first row of the reminder list.
        laidOut(screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_switch).performClick();
        screen.findViewById(R.id.btn_keep).performClick();
        host.run(500);
        assertTrue(SharedPreferencesUtil.getInstance().isSitting());
        assertEquals(sent + 1, count(host.watch.log(), "0303"));
    }

    @Test
    public void reminderScreensShowTheIntervalLastSent() {
        Calendar now = Calendar.getInstance();
        // Intervals 90 and 120 are sent first. Each screen's last row must then show the interval
        // last sent: its notes begin with the number and a space.
        SdkManager.getInstance().sitRemind(now, now, 90);
        SdkManager.getInstance().drinkWaterRemind(now, now, 120);
        for (Class<? extends Activity> screen : List.of(LongSitRemindActivity.class, com.lw.module_device.activity.DrinkWaterRemindActivity.class)) {
            // No intent is given; each screen is expected to show the value sent above as soon as
            // it is built.
            RecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            // The interval row is the last adapter item.
            String interval = ((com.lw.commonsdk.entities.PublicEntity) adapter.getItem(adapter.getItemCount() - 1)).getNotes();
            assertTrue(interval, interval.startsWith(screen == LongSitRemindActivity.class ? "90 " : "120 "));
        }
    }

    @Test
    public void notificationSwitchesAreKeptPerApp() {
        NotificationRemindActivity screen = Robolectric.buildActivity(NotificationRemindActivity.class).setup().get();
        RecyclerView rows = laidOut(screen.findViewById(R.id.recycler_view));
        // The switches at positions 0 and 2 are flipped.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_switch).performClick();
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_switch).performClick();
        screen.findViewById(R.id.btn_keep).performClick();
        // After keep, isNotification must be true for 2 with the first package and false for 3
        // with the second.
        assertTrue("WeChat", LinWearUtil.isNotification(2, "com.tencent.mm"));
        assertFalse("QQ", LinWearUtil.isNotification(3, "com.tencent.mobileqq"));
    }

    @Test
    public void unbindingForgetsTheWatchAndClosesItsLink() {
        // Read before the unbind, so the check below looks at the link that was open.
        android.bluetooth.BluetoothGatt link = app.ble.queue.BleConnector.currentGatt;
        ConnectDeviceActivity screen = Robolectric.buildActivity(ConnectDeviceActivity.class).setup().get();
        // The connect button of a bound watch asks to unbind, and tv_ok confirms it.
        screen.findViewById(R.id.btn_connect).performClick();
        popup(R.id.tv_ok).performClick();
        assertTrue(SharedPreferencesUtil.getInstance().isUnbind());
        assertEquals("", SharedPreferencesUtil.getInstance().getBluetoothAddress());
        // An unbound watch is stored with connect state 2.
        assertEquals(2, SharedPreferencesUtil.getInstance().getConnectState());
        assertTrue(shadowOf(link).isClosed());
    }

    @Test
    public void factoryResetAsksThenResetsTheWatchAndForgetsIt() throws Exception {
        Fragment tab = deviceTab();
        // Row 9 asks for a factory reset in a popup.
        row(tab, 9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup(R.id.tv_ok).performClick();
        host.run(800);
        assertTrue(host.watch.log().contains("AT+RES"));
        // After the reset, the sdk type goes back to 0 and the watch is marked unbound.
        assertEquals(0, SharedPreferencesUtil.getInstance().getSdkType());
        assertTrue(SharedPreferencesUtil.getInstance().isUnbind());
    }

    @Test
    public void firmwareOfferedByTheServerIsSentAndTheWatchsRefusalShowsAsFailure() throws Exception {
        // Device number 2001 is the value the firmware query is made with.
        SharedPreferencesUtil.getInstance().setDeviceNum("2001");
        Fragment tab = deviceTab();
        // The version event with 1.0.0 starts the update check; the update mark must then be
        // visible.
        EventBus.getDefault().post(new DeviceEvent(10, 0, "1.0.0"));
        host.run(800);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_update).getVisibility());
        // The prompt shown for the first event; a second, identical event must not show another
        // one.
        android.widget.PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventBus.getDefault().post(new DeviceEvent(10, 0, "1.0.0"));
        host.run(800);
        assertSame("the prompt shown stays the only one", prompt, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        tab.getView().findViewById(R.id.device_update).performClick();
        popup(R.id.tv_ok).performClick();
        host.run(1500);
        // The watch refuses the upgrade, so the progress popup must report failure.
        assertEquals(tab.getString(R.string.public_update_fail), ((TextView) popup(R.id.tv_state)).getText().toString());
    }

    @Test
    public void tbWatchIsOfferedTheServersFirmwareAndTakesIt() throws Exception {
        // Switches the watch to sdk type 1 and reconnects; syncDeviceVersion then asks it for its
        // version, which starts the server check.
        SharedPreferencesUtil.getInstance().setSdkType(1);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        SdkManager.getInstance().connectDevice(ADDRESS, true);
        Fragment tab = deviceTab();
        SdkManager.getInstance().syncDeviceVersion();
        host.run(800);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_update).getVisibility());
        tab.getView().findViewById(R.id.device_update).performClick();
        popup(R.id.tv_ok).performClick();
        host.run(1500);
        // A finished update hides the update mark.
        assertEquals("updated", View.GONE, tab.getView().findViewById(R.id.tv_update).getVisibility());
    }

    @Test
    public void zhAndCoolHotWatchesAreOfferedTheServersFirmwareForTheirModelAndTakeIt() throws Exception {
        Fragment tab = deviceTab();
        for (int type : new int[]{3, 4}) {
            // host.bind switches the watch to the given type before the offer is checked.
            host.bind(type);
            host.run(500);
            assertEquals("type " + type, View.VISIBLE, tab.getView().findViewById(R.id.tv_update).getVisibility());
            tab.getView().findViewById(R.id.device_update).performClick();
            popup(R.id.tv_ok).performClick();
            host.run(1500);
            assertEquals("updated", View.GONE, tab.getView().findViewById(R.id.tv_update).getVisibility());
        }
    }

    @Test
    public void firmwareUpdateThatNeverReportsFailsAfterItsTimeOut() throws Exception {
        // TestScheduler replaces the computation scheduler, so its timers fire only when the clock
        // is advanced. The handler is set before the tab is built, so the tab's timers use it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            SharedPreferencesUtil.getInstance().setDeviceNum("2001");
            Fragment tab = deviceTab();
            EventBus.getDefault().post(new DeviceEvent(10, 0, "1.0.0"));
            host.run(800);
            // a watch whose upgrade never reports back
            SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 0);
            tab.getView().findViewById(R.id.device_update).performClick();
            popup(R.id.tv_ok).performClick();
            host.run(800);
            // popup returns null here because the latest popup has no tv_state view yet.
            assertTrue("still waiting", popup(R.id.tv_state) == null);
            // Sixty seconds on the test clock reach the update's time-out.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            host.run(300);
            assertEquals(tab.getString(R.string.public_update_fail), ((TextView) popup(R.id.tv_state)).getText().toString());
        } finally {
            // Restores the real schedulers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void alarmsAreMadeInTheEditorAndSentUpToTheLimit() throws Exception {
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        host.run(500);
        // iv_action opens the alarm editor.
        alarms.findViewById(R.id.iv_action).performClick();
        Intent editor = shadowOf(alarms).getNextStartedActivity();
        SettingAlarmActivity setting = Robolectric.buildActivity(SettingAlarmActivity.class, editor).setup().get();
        // The switch in row 2 of the editor is flipped; the saved alarm's week index must then be
        // 1.
        laidOut(setting.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_switch).performClick();
        setting.findViewById(R.id.btn_keep).performClick();
        host.run(500);
        AlarmEntity saved = DbManager.getDaoSession().getAlarmEntityDao().loadAll().get(0);
        assertEquals("1", saved.getWeekIndex());
        // The stored time is the alarm's next ring, so it lies after now.
        assertTrue("the alarm rings next in the future", saved.getTime() > System.currentTimeMillis());
        assertEquals(1, ((RecyclerView) alarms.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The watch's stored alarms must no longer equal 300 zero bytes.
        assertFalse("the watch got the alarm", java.util.Arrays.equals(new byte[300], host.watch.alarms()));

        for (int i = 0; i < 4; i++) {
            // Four alarms put straight into the database make five, counting the saved one.
            DbManager.getDaoSession().getAlarmEntityDao().insert(new AlarmEntity(null, System.currentTimeMillis(), "", "", true));
        }
        EventBus.getDefault().post(new com.lw.commonsdk.event.AlarmEvent(4));
        alarms.findViewById(R.id.iv_action).performClick();
        // At five alarms, adding is refused with a toast naming the limit 5, and no editor is
        // started.
        assertEquals(alarms.getString(R.string.public_up_to_five_alarm_clocks, 5), toast());
        assertEquals(null, shadowOf(alarms).getNextStartedActivity());
    }

    @Test
    public void aFoundWatchOfAKnownModelIsBoundWithItsSdkType() throws Exception {
        // Type 0 means no watch is bound; binding must set the type from the found watch's name.
        SharedPreferencesUtil.getInstance().setSdkType(0);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        host.run(500);
        // The scan result is handed in directly; LW-FIT 02 must map to type 2.
        list.onCompleteScan(List.of(new DeviceModel("LW-FIT 02", ADDRESS, -50)));
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, SharedPreferencesUtil.getInstance().getSdkType());
        Intent bind = shadowOf(list).getNextStartedActivity();
        // The bind screen gets the watch's name as the watch_name extra.
        assertEquals("LW-FIT 02", bind.getStringExtra("watch_name"));
        BindDeviceActivity binding = Robolectric.buildActivity(BindDeviceActivity.class, bind).setup().get();
        host.run(1500);
        assertEquals(binding.getString(R.string.public_binding_success), ((TextView) binding.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void coolHotAndCrpWatchesFoundInTheListAreBound() throws Exception {
        for (String name : List.of("LW-HOT 01", "LW-MOY 01")) {
            String address = name.startsWith("LW-HOT") ? "AA:BB:CC:DD:EE:04" : "AA:BB:CC:DD:EE:06";
            // The Bluetooth adapter's remote device at that address is given the scanned name as
            // well.
            shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setName(name);
            // Reset to type 0 on each pass, so the bound type comes only from the found name.
            SharedPreferencesUtil.getInstance().setSdkType(0);
            DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
            host.run(500);
            list.onCompleteScan(List.of(new DeviceModel(name, address, -50)));
            shadowOf(Looper.getMainLooper()).idle();
            laidOut(list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
            BindDeviceActivity binding = Robolectric.buildActivity(BindDeviceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            // Allows 1800 ms for these watch types to bind.
            host.run(1800);
            assertEquals(name, binding.getString(R.string.public_binding_success), ((TextView) binding.findViewById(R.id.tv_state)).getText().toString());
        }
    }

    /** Syncs the face that the custom face screen of a watch of that lcd starts with; answers the toast. */
    private String customFace(String lcd) throws Exception {
        // Clears the last toast, so the wait below ends only on a new one.
        ShadowToast.reset();
        CustomWatchGalleryActivity screen = Robolectric.buildActivity(CustomWatchGalleryActivity.class,
                CustomWatchGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), lcd, "1.0")).setup().get();
        host.run(500);
        screen.findViewById(R.id.btn_keep).performClick();
        // Up to 150 steps of 100 ms of host time for the sync's toast.
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            host.run(100);
        }
        return toast();
    }

    @Test
    public void uteCoolHotAndCrpWatchesTakeTheGallerysFaceAndACustomFace() throws Exception {
        host.bind(5);
        WatchGalleryActivity gallery = Robolectric.buildActivity(WatchGalleryActivity.class).setup().get();
        host.run(800);
        // the first row is this watch's custom face
        laidOut(gallery.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            host.run(100);
        }
        assertEquals(gallery.getString(R.string.public_sync_dial_success), toast());
        // Type 5 is bound already, and types 4 and 6 are bound in turn; type 4 is given lcd 0 and
        // the others lcd 1.
        for (int type : new int[]{5, 4, 6}) {
            if (type != 5) {
                host.bind(type);
            }
            assertEquals("type " + type, gallery.getString(R.string.public_sync_dial_success), customFace(type == 4 ? "0" : "1"));
        }
    }

    @Test
    public void watchFacesComeFromTheServerAndATappedOneIsHandedToTheWatch() throws Exception {
        WatchGalleryActivity gallery = Robolectric.buildActivity(WatchGalleryActivity.class).setup().get();
        host.run(800);
        RecyclerView faces = laidOut(gallery.findViewById(R.id.recycler_view));
        // Two faces come from the server, and there is no custom row for this watch type.
        assertEquals("the server's two faces; this watch makes no custom face", 2, faces.getAdapter().getItemCount());
        faces.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Allows 1500 ms for the face to be sent and refused.
        host.run(1500);
        assertEquals("the watch takes no face files", gallery.getString(R.string.public_update_fail), toast());
        // A non-empty log shows the watch was still contacted.
        assertFalse(host.watch.log().isEmpty());
    }

    @Test
    public void customWatchFaceWithTheTimeOnTopIsDrawnOnTheServersTemplateAndSynced() throws Exception {
        // Type 1 is set, initialised and connected before the custom face screen opens.
        SharedPreferencesUtil.getInstance().setSdkType(1);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        SdkManager.getInstance().connectDevice(ADDRESS, true);
        host.run(500);
        CustomWatchGalleryActivity screen = Robolectric.buildActivity(CustomWatchGalleryActivity.class,
                CustomWatchGalleryActivity.newIntent(RuntimeEnvironment.getApplication(), "1", "1.0")).setup().get();
        RecyclerView rows = laidOut(screen.findViewById(R.id.recycler_view));
        List<?> settings = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // the second text style (row 1), then the time on top (row 3)
        for (int id : new int[]{1, 3}) {
            // Rows are found by PublicEntity id; tapping the matching row opens a popup list.
            for (int i = 0; i < settings.size(); i++) {
                if (((com.lw.commonsdk.entities.PublicEntity) settings.get(i)).getId() == id) {
                    rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            // In that popup, index 1 picks the second text style for row 1, and index 0 picks top
            // for row 3.
            laidOut(popup(R.id.recycler_view)).findViewHolderForAdapterPosition(id == 1 ? 1 : 0).itemView.performClick();
        }
        screen.findViewById(R.id.btn_keep).performClick();
        // After keep, the chosen settings are read from the private mDialCustomEntity field by
        // reflection.
        java.lang.reflect.Field entity = CustomWatchGalleryActivity.class.getDeclaredField("mDialCustomEntity");
        entity.setAccessible(true);
        com.lw.commonsdk.entities.DialCustomEntity face = (com.lw.commonsdk.entities.DialCustomEntity) entity.get(screen);
        assertEquals("the time on top", com.garmetor.wristband2.dial.DialDrawer.Position.TOP, face.getPosition());
        // The style's URI must end in dial_style2.
        assertEquals("drawn in the second text style", "dial_style2", face.getStyleUri().getLastPathSegment());
        // drawing the face and sending it take their time on a busy machine
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            host.run(100);
        }
        assertEquals(screen.getString(R.string.public_sync_dial_success), toast());
    }
}
