/*
 * Walks the app once, from SplashActivity through creating an account, the background guide, the
 * welcome and profile steps, every main-screen tab, binding a watch from the device tab and the
 * sync after it, to a home card, and saves a PNG of each screen on the way. show builds and
 * resumes an activity, keeps its controller in mControllers and snaps it. next waits, idles the
 * main looper and shows the activity the previous screen started. snap numbers the files through
 * mScreen. The single test has no assertions; a missing next screen stops it with an exception.
 */
package com.lw.linwear;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lw.TestServer;
import com.lw.WatchHost;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.linwear.activity.SplashActivity;
import com.lw.module_device.activity.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The host's part of a run of the app: points it at the server stand-in, installs the watch
 * stand-in, starts it from the launcher activity, follows each screen that comes up, prints it
 * and saves it as target/screens/N-Name.png. Run with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    /**
     * Count of snapshots taken. It is pre-incremented in snap, so files are numbered from 1 in the
     * order the screens appear.
     */
    private int mScreen;
    /**
     * Controllers are kept per activity so a screen shown earlier can later be driven through its
     * lifecycle, as the main screen is after binding.
     */
    private final Map<Activity, ActivityController<?>> mControllers = new HashMap<>();

    private Activity show(Class<? extends Activity> type, Intent intent) throws Exception {
        // setup runs the activity through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        mControllers.put(activity, controller);
        // Idling runs work the activity posted while starting, so the snapshot shows its first
        // content.
        shadowOf(Looper.getMainLooper()).idle();
        snap(activity, type.getSimpleName());
        return activity;
    }

    private void snap(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the 360 by 640 dp screen of the class qualifiers at xhdpi, twice
        // the dp size. Exact measure specs size the decor view to fill the whole bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // With native graphics mode set on the class, drawing writes real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        // For example, the first call, from show(SplashActivity), writes
        // target/screens/1-SplashActivity.png.
        File png = new File("target/screens/" + (++mScreen) + "-" + name + ".png");
        // Creates target/screens on first use.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + mScreen + ": " + name + " -> " + png);
    }

    @SuppressWarnings("unchecked")
    private Activity next(Activity from, long waitMillis) throws Exception {
        // The real-time sleep gives other threads and delayed starts, such as the splash screen's,
        // time to act before the main looper is idled.
        Thread.sleep(waitMillis);
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was started this is null, and the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return show((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    @Test
    public void run() throws Exception {
        TestServer.start();
        WatchHost host = new WatchHost();
        // Epoch seconds; the records below are dated one hour and half an hour before now.
        long now = System.currentTimeMillis() / 1000;
        // Data is put on the watch before the app starts, so the first sync after binding has
        // something to bring over.
        host.watch.addSteps(now - 3600, 1200, 800);
        host.watch.addHeartRate(now - 1800, 72);
        Activity screen = show(SplashActivity.class, new Intent());
        // 1700 ms outlasts the splash screen's wait before it starts the login screen.
        screen = next(screen, 1700);

        // create an account on the login screen
        screen.findViewById(R.id.tv_action).performClick();
        ((EditText) screen.findViewById(R.id.et_account)).setText("user-" + UUID.randomUUID() + "@example.com");
        ((EditText) screen.findViewById(R.id.view_input_password).findViewById(R.id.et_password)).setText("abc123");
        ((EditText) screen.findViewById(R.id.view_confirm_password).findViewById(R.id.et_password)).setText("abc123");
        ((android.widget.CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        // Polls up to 40 times 50 ms, about two seconds, for the registration result.
        // peekNextStartedActivity leaves the intent in place so that next can still take it.
        for (int i = 0; i < 40 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen = next(screen, 0);                      // background guide
        screen.findViewById(R.id.btn_next).performClick();
        screen = next(screen, 0);                      // welcome
        screen.findViewById(R.id.btn_keep).performClick();
        for (int step = 1; step <= 3; step++) {        // profile steps 1 to 3
            screen = next(screen, 0);
            screen.findViewById(R.id.btn_keep).performClick();
        }
        screen = next(screen, 0);                      // profile step 4
        screen.findViewById(R.id.btn_keep).performClick();
        Activity main = next(screen, 0);               // the main screen, home tab first
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab 0 was already saved by show, so the loop starts at 1 and snaps each remaining tab.
        for (int tab = 1; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            snap(main, "MainActivity-tab" + tab);
        }

        // bind the watch stand-in from the device tab: the user allows location and Bluetooth is on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Tab index 2 is the device tab.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the connection state on the device tab opens the add-watch screen.
        main.findViewById(com.lw.module_device.R.id.tv_state).performClick();
        screen = next(main, 0);                        // add a watch
        screen.findViewById(com.lw.module_device.R.id.ll_search_add_device).performClick();
        DeviceListActivity search = (DeviceListActivity) next(screen, 0);
        // Runs the watch host for 500 ms before the scan result is handed to the search screen.
        host.run(500);
        // the radio's part: the watch stand-in answers the scan
        search.onCompleteScan(Collections.singletonList(new DeviceModel("LW-FIT 01", "AA:BB:CC:DD:EE:01", -50)));
        shadowOf(Looper.getMainLooper()).idle();
        snap(search, "DeviceListActivity-found");
        RecyclerView found = search.findViewById(com.lw.module_device.R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs. The explicit layout creates the row view
        // holders; without it, findViewHolderForAdapterPosition returns null.
        found.measure(0, 0);
        found.layout(0, 0, 720, 1280);
        // Tapping the single found watch starts the bind screen.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen = next(search, 0);                      // confirm on the watch
        // Allows 2000 ms for the watch to confirm the bind before the bound screen is snapped.
        host.run(2000);
        snap(screen, "BindDeviceActivity-bound");
        screen.findViewById(com.lw.module_device.R.id.btn_keep).performClick();
        // pause then resume runs the callbacks the main screen gets when the user comes back to
        // it.
        mControllers.get(main).pause().resume();       // back on the main screen
        host.run(3000);                                // the first sync after binding
        snap(main, "MainActivity-device");
        // Returns to the first tab to snap the home cards after the sync.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        snap(main, "MainActivity-home-synced");
        RecyclerView cards = main.findViewById(com.lw.module_home.R.id.list);
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The day screen is snapped by next, and its activity is not kept.
        next(main, 0);                                 // the heart rate card's day
    }
}
