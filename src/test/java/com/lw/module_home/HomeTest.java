/*
 * Drives the home module's screens under Robolectric against the app's database and shared
 * preferences. Each test seeds rows through the DAOs or values through SharedPreferencesUtil,
 * builds a fragment or activity, then checks view text, adapter items or stored values. setUp
 * calls AppStatics.reset before every test. Data is normally seeded before the screen is built;
 * the refresh test instead adds a watch reading afterwards and relies on onRefresh plus host.run
 * to bring it onto the card. The helpers homeTab, laidOut and text are shared by all the tests.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.AppStatics;
import com.lw.WatchHost;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.activity.HeartRateActivity;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MenstrualSettingActivity;
import com.lw.module_home.activity.SetReminderActivity;
import com.lw.module_home.activity.WeightActivity;
import com.lw.module_home.fragment.HomeFragment;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, its detail screens, weight records and the menstrual settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Milliseconds in 24 hours (24 × 60 × 60 × 1000), used to shift timestamps by whole days, e.g.
     * latest + 282 * DAY.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void setUp() throws Exception {
        AppStatics.reset();
    }

    /**
     * Resolves the home tab by its ARouter path rather than constructing it, and attaches it to
     * the content view of a bare AppCompatActivity; commitNow makes the fragment's view exist
     * before this returns.
     */
    private static Fragment homeTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Runs work the fragment posted to the main looper, so bound values are in place before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /**
     * RecyclerView only creates view holders during layout, so findViewHolderForAdapterPosition
     * would return null without this; measure(0, 0) passes UNSPECIFIED specs and the 4000-pixel
     * height lets lower rows be laid out too. The cast fails with ClassCastException if the view
     * is not a RecyclerView.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return (RecyclerView) list;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
     * absent from root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Inserts one heart-rate reading straight through the DAO; time is in epoch milliseconds.
     */
    private static void heartRate(long time, int bpm) {
        HeartDateEntity heart = new HeartDateEntity();
        heart.setTime(time);
        heart.setHeartDateNum(bpm);
        DbManager.getDaoSession().getHeartDateEntityDao().insert(heart);
    }

    @Test
    public void dashboardShowsTodayAndACardOpensItsDetail() {
        // Seeds today's totals: a distance of 2500f is expected to appear as "2.5km" (2500 /
        // 1000).
        WatchTotalEntity total = new WatchTotalEntity();
        total.setTime(System.currentTimeMillis());
        total.setSteps(3456);
        total.setDistance(2500f);
        total.setCalorie(120_000f);
        DbManager.getDaoSession().getWatchTotalEntityDao().insert(total);
        heartRate(System.currentTimeMillis(), 72);

        Fragment tab = homeTab();
        assertEquals("3456", text(tab.getView(), R.id.tv_actual_step));
        assertEquals("2.5km", text(tab.getView(), R.id.tv_distance));
        RecyclerView cards = laidOut(tab.getView().findViewById(R.id.list));
        assertEquals("header + cards 1-5 (6 always hidden, 7 only for listed watches)", 6, cards.getAdapter().getItemCount());
        // Adapter position 2 is the heart-rate card: it shows the seeded 72, and clicking it opens
        // HeartRateActivity.
        View pulse = cards.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("72", text(pulse, R.id.tv_data));

        pulse.performClick();
        // getNextStartedActivity captures the intent without launching it, so the detail screen is
        // built from that same intent to prove it carries enough to open a working detail.
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(HeartRateActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(HeartRateActivity.class, opened).setup().get();
        PublicAdapter rows = (PublicAdapter) ((RecyclerView) detail.findViewById(R.id.rv_view)).getAdapter();
        assertEquals("72 bpm", rows.getItem(0).getNotes());
    }

    @Test
    public void pullToRefreshSyncsTheWatchIntoTheCards() throws Exception {
        // The simulated watch is connected and given time to run before the tab exists, so the tab
        // starts against a connected device.
        WatchHost host = new WatchHost();
        SharedPreferencesUtil.getInstance().setSdkType(2);
        // The SDK type 2 is written to preferences and passed to init alike, keeping both in
        // agreement.
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 2);
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:04", false);
        host.run(1000);
        Fragment tab = homeTab();
        // The reading is dated one minute ago in epoch seconds (/ 1000 - 60), and it is added only
        // after the tab is built, so the 81 on the card can only come from the refresh sync.
        host.watch.addHeartRate(System.currentTimeMillis() / 1000 - 60, 81);
        ((HomeFragment) tab).onRefresh(tab.getView().findViewById(R.id.smart_layout));
        host.run(2500);
        RecyclerView cards = laidOut(tab.getView().findViewById(R.id.list));
        assertEquals("81", text(cards.findViewHolderForAdapterPosition(2).itemView, R.id.tv_data));
    }

    @Test
    public void detailStepsBackToAnEarlierDayButNotPastToday() {
        // The only reading lies one day back, so today's list starts empty and the previous arrow
        // must reveal it.
        heartRate(System.currentTimeMillis() - DAY, 64);
        Activity detail = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        PublicAdapter rows = (PublicAdapter) ((RecyclerView) detail.findViewById(R.id.rv_view)).getAdapter();
        assertEquals("today has no record", 0, rows.getItemCount());

        detail.findViewById(R.id.iv_previous).performClick();
        assertEquals("64 bpm", rows.getItem(0).getNotes());
        String yesterday = text(detail.getWindow().getDecorView(), R.id.tv_date);
        detail.findViewById(R.id.iv_next).performClick();
        String today = text(detail.getWindow().getDecorView(), R.id.tv_date);
        // A second next click from today must leave the date label unchanged, because no day after
        // today may be shown.
        detail.findViewById(R.id.iv_next).performClick();
        assertEquals("no day after today", today, text(detail.getWindow().getDecorView(), R.id.tv_date));
        // Confirms the label really changed between the two days, so the equality above is not
        // trivially true.
        assertTrue(!today.equals(yesterday));
    }

    @Test
    public void stepsStampedOnTheHourCountOnceInThatHour() {
        // A timestamp at hour 9 of yesterday, exactly on the hour, which the last row titles
        // "09:00".
        long nine = DateUtil.getHourTime(System.currentTimeMillis() - DAY, 9);
        DbManager.getDaoSession().getStepEntityDao().insert(new com.lw.commonsdk.gen.StepEntity(null, nine, 1200, 0.8f, 40f, 1, "W", "AA"));
        // Only today has a total row; the step row belongs to yesterday, which has none.
        DbManager.getDaoSession().getWatchTotalEntityDao().insert(new WatchTotalEntity(null, System.currentTimeMillis(), 1500, 0f, 0f, 0, 0, 0, 1, "W", "AA"));
        SharedPreferencesUtil.getInstance().setNowStep(1500);
        Activity detail = Robolectric.buildActivity(com.lw.module_home.activity.StepsActivity.class).setup().get();
        // Moving to yesterday, a day without a total, must neither overwrite the stored current
        // step count of 1500 nor insert a total row, hence the count of 1.
        detail.findViewById(R.id.iv_previous).performClick();
        assertEquals("a day without a total leaves today's count", 1500, SharedPreferencesUtil.getInstance().getNowStep());
        assertEquals(1, DbManager.getDaoSession().getWatchTotalEntityDao().count());
        PublicAdapter rows = (PublicAdapter) ((RecyclerView) detail.findViewById(R.id.rv_view)).getAdapter();
        assertEquals("1200", rows.getItem(0).getNotes());
        // With a single record exactly at 09:00 it lands only in the 09:00 row and not also in the
        // hour before it, giving 4 rows with 09:00 at index 3.
        assertEquals("the day's total, then 09:00 alone", 4, rows.getItemCount());
        assertEquals("09:00", rows.getItem(3).getTitle());
    }

    @Test
    public void weightIsRecordedThroughThePickerAndDeletedByLongPress() {
        WeightActivity screen = Robolectric.buildActivity(WeightActivity.class).setup().get();
        screen.findViewById(R.id.btn_record).performClick();
        // The picker dialog is found as the latest shown dialog, and its confirm button is located
        // by the shared string resource, since the button has no id used here.
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        clickText(dialog, screen.getString(com.lw.commonsdk.R.string.public_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        WeightEntity saved = DbManager.getDaoSession().getWeightEntityDao().loadAll().get(0);
        // Confirming without changing the picker stores the starting value, expected to be the
        // profile weight of "70.0kg".
        assertEquals("the picker starts at the profile weight", "70.0kg", saved.getWeight());
        RecyclerView list = laidOut(screen.findViewById(R.id.recordRecyclerView));
        assertEquals(1, list.getAdapter().getItemCount());

        // Returning true marks the long press as consumed, so no edit picker opens when the touch
        // is released.
        assertTrue("consumed, so no edit picker on release", list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        // Lets the popup that the long press shows be posted before the application shadow is
        // asked for the latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DbManager.getDaoSession().getWeightEntityDao().count());
    }

    @Test
    public void cycleShowsThePeriodsOfTheMonthAndSavedSettingsRedrawIt() {
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.MONTH, -1);
        // The latest period start is put on day 3 of last month, so the previous arrow is needed
        // to show that month.
        latest.set(Calendar.DAY_OF_MONTH, 3);
        SharedPreferencesUtil.getInstance().setMenstrualLatest(latest.getTimeInMillis());
        Activity cycle = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
        cycle.findViewById(R.id.iv_previous).performClick();
        PublicAdapter rows = (PublicAdapter) ((RecyclerView) cycle.findViewById(R.id.rv_view)).getAdapter();
        Calendar end = (Calendar) latest.clone();
        // An inclusive five-day span: a start on the 3rd ends on the 7th (3 + 4).
        end.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals("5 days from the latest start", DateUtil.format(latest.getTimeInMillis(), 3) + " - " + DateUtil.format(end.getTimeInMillis(), 3), rows.getItem(0).getNotes());

        cycle.findViewById(R.id.tv_action).performClick();
        Intent opened = shadowOf(cycle).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(MenstrualSettingActivity.class, opened).setup().get();
        laidOut(setting.findViewById(R.id.rv_recycler_view));
        // Preferences are changed directly before keep is pressed; the cycle screen's existing
        // adapter must then show the range two days earlier without being rebuilt.
        SharedPreferencesUtil.getInstance().setMenstrualLatest(latest.getTimeInMillis() - 2 * DAY);
        setting.findViewById(R.id.btn_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtil.format(latest.getTimeInMillis() - 2 * DAY, 3) + " - " + DateUtil.format(end.getTimeInMillis() - 2 * DAY, 3), rows.getItem(0).getNotes());
    }

    @Test
    public void pregnancyDueDateFollowsTheCycleBothWaysAndAZhWatchKeepsItsThreeRows() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Hour 0 of the day 30 days back, so additions of whole DAYs stay on midnight boundaries.
        long latest = DateUtil.getHourTime(System.currentTimeMillis() - 30 * DAY, 0);
        sp.setMenstrualMode(2);
        sp.setMenstrualInterval(30);
        sp.setMenstrualLatest(latest);
        sp.setMenstrualRemind(false, 1, 1, 20);   // the days left to the due date
        MenstrualSettingActivity setting = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();
        PublicAdapter rows = (PublicAdapter) laidOut(setting.findViewById(R.id.rv_recycler_view)).getAdapter();
        setting.renderMenstrualDays("30", 25);
        // With a 30-day cycle the due date is 282 days after the latest start (30 + 252).
        assertEquals("a 30-day cycle: 30 + 252 days on", latest + 282 * DAY, sp.getDueDate());
        // Moving the latest start one day later moves the due date to 283 days after the original
        // start (1 + 282).
        setting.renderDate(latest + DAY, 26);
        assertEquals(latest + 283 * DAY, sp.getDueDate());
        assertEquals(setting.getString(R.string.public_pre_production, DateUtil.getDaysInterval(System.currentTimeMillis(), latest + 283 * DAY)),
                rows.getItem(5).getNotes());
        // Picking a due date works backwards: 300 − 282 = 18, so the latest start becomes latest +
        // 18 days.
        setting.renderDate(latest + 300 * DAY, 28);
        assertEquals("back from a picked due date", latest + 18 * DAY, sp.getMenstrualLatest());

        sp.setSdkType(3);
        sp.setMenstrualMode(0);
        // A fresh screen after SDK type 3 and mode 0 is set, checked to still list exactly three
        // rows after new cycle days are rendered.
        MenstrualSettingActivity zh = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();
        PublicAdapter zhRows = (PublicAdapter) laidOut(zh.findViewById(R.id.rv_recycler_view)).getAdapter();
        zh.renderMenstrualDays("31", 25);
        assertEquals(3, zhRows.getItemCount());
    }

    @Test
    public void deviceReminderRowOfACrpWatchOpensTheOvulationRemindersWhichAreKept() {
        SharedPreferencesUtil.getInstance().setSdkType(6);
        MenstrualSettingActivity setting = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();
        RecyclerView rows = laidOut(setting.findViewById(R.id.rv_recycler_view));
        PublicAdapter adapter = (PublicAdapter) rows.getAdapter();
        // The reminder row is found by item id 7 rather than by position, so it is clicked
        // wherever the SDK type 6 list places it.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == 7) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent opened = shadowOf(setting).getNextStartedActivity();
        Activity reminders = Robolectric.buildActivity(SetReminderActivity.class, opened).setup().get();
        // Toggles the switch in row 1 of the reminder list, then keep saves; the peak reminder
        // must end up on and the plain ovulation reminder off.
        laidOut(reminders.findViewById(R.id.rv_recycler_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sw_switch).performClick();
        reminders.findViewById(R.id.btn_keep).performClick();
        assertTrue(SharedPreferencesUtil.getInstance().isOvulationPeakReminder());
        assertTrue(!SharedPreferencesUtil.getInstance().isOvulationReminder());
    }

    /**
     * Depth-first search for a Button whose text equals the given string; it stops after clicking
     * a matching direct child, and clicks nothing if no button matches.
     */
    private static void clickText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                child.performClick();
                return;
            }
            if (child instanceof ViewGroup) {
                clickText((ViewGroup) child, text);
            }
        }
    }
}
