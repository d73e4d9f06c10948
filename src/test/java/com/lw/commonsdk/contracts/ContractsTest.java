/*
 * Drives the contract presenters against TestServer and the picker dialogs inside a Robolectric
 * activity, checking what each one hands to its view, its callback or SharedPreferencesUtil. The
 * shared result reference is where answers meet: Recorder's view methods and the weight callback
 * store into it, await polls it while idling the main looper, and tests set it back to null
 * between calls so the next await waits for the new answer. The sport test reads result straight
 * after the presenter call, without awaiting. The alarm test collects into its own list instead.
 * The dialog test presses Confirm by searching the decor view for the button's text.
 */
package com.lw.commonsdk.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.lw.TestServer;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** The presenters' paths that the jobs take, their error branches, and the pickers' value rules. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    /**
     * Single slot shared by Recorder, the weight callback and await; null means no answer has
     * arrived yet, so a test that reuses it must clear it first.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    /** Records what a presenter hands its view. */
    private class Recorder implements LoginContract.View, DeviceContract.View, UserContract.View, SportContract.View {
        /**
         * Progress signals record nothing, so await keeps waiting until an outcome or rendered
         * data arrives.
         */
        @Override public void loading() { }
        @Override public void complete() { }
        /**
         * Outcomes are stored as strings, and a failure as "failure:" plus the throwable's
         * message, which tests match by prefix.
         */
        @Override public void offline() { result.set("offline"); }
        @Override public void failure(Throwable throwable) { result.set("failure:" + throwable.getMessage()); }
        @Override public void empty(CharSequence message) { result.set("empty"); }
        /**
         * Rendered data is stored as the object itself so a test can cast it back and inspect it.
         */
        @Override public void renderUserInfo(UserInfoEntity userInfo) { result.set(userInfo); }
        @Override public void renderOta(OtaEntity otaEntity) { result.set(otaEntity); }
        @Override public void onSuccess() { result.set("saved"); }
        /**
         * The number argument is dropped; only the model list is kept for the assertions.
         */
        @Override public void renderSportTotalData(List<SportModel> models, String number) { result.set(models); }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each presenter call has TestServer to answer it.
        TestServer.start();
    }

    /**
     * Polls up to 100 times, 30 ms apart (about 3 s), idling the main looper each round so results
     * posted to the main thread get delivered. It returns whatever result holds, which is null on
     * time-out and then fails the caller's cast, dereference or assertion.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void loginRendersTheUserAndAWrongPasswordReachesFailure() throws Exception {
        LoginContract.Presenter presenter = new LoginContract.Presenter();
        presenter.attachView(new Recorder());
        // A random account, so each run registers a fresh user instead of hitting one already
        // taken.
        String account = "user-" + UUID.randomUUID() + "@example.com";
        presenter.registerOrLogin(false, account, "abc123", "abc123", "create");
        // The rendered UserInfoEntity must carry the new account as its username.
        assertEquals(account, ((UserInfoEntity) await()).getUsername());
        // Cleared so that await waits for the login answer instead of returning the user at once.
        result.set(null);
        presenter.login(account, "wrong1");
        // A wrong password reaches failure, with the server's refusal text after the prefix.
        assertTrue(String.valueOf(await()).startsWith("failure:Wrong account or password"));
    }

    @Test
    public void otaOffersOnlyNewerFirmware() throws Exception {
        // The same device number, 2001, that WebApiTest passes to getOta directly; this presenter
        // call is given only the current version.
        SharedPreferencesUtil.getInstance().setDeviceNum("2001");
        DeviceContract.Presenter presenter = new DeviceContract.Presenter();
        presenter.attachView(new Recorder());
        presenter.getOta("1.0.0");
        // At 1.0.0 a newer package exists, so the rendered entity has a name.
        assertNotNull(((OtaEntity) await()).getOtaName());
        result.set(null);
        presenter.getOta("1.1.0");
        // At 1.1.0 the raw API returns null data (see WebApiTest), yet the presenter still renders
        // an OtaEntity, just one with no name.
        assertNull("no newer package", ((OtaEntity) await()).getOtaName());
    }

    @Test
    public void savingTheProfileWithoutLoginFails() throws Exception {
        // An empty token means no logged-in user, so the update must end in failure and never
        // record "saved".
        SharedPreferencesUtil.getInstance().setUserToken("");
        UserContract.Presenter presenter = new UserContract.Presenter();
        presenter.attachView(new Recorder());
        presenter.updateUserInfo("", 0, "Tom", 1, 175, 70.0);
        assertTrue(String.valueOf(await()).startsWith("failure:"));
    }

    @Test
    public void sportTotalsAreSummedPerType() throws Exception {
        // Two type-1 rows of 2.5 km each, lasting 30 and 20 minutes: summed, that is 5 km and (30
        // + 20) × 60 = 3000 s.
        for (int minutes : new int[]{30, 20}) {
            SportEntity run = new SportEntity();
            run.setType(1);
            run.setTime(System.currentTimeMillis());
            run.setDistance(2.5f);
            run.setDuration(minutes * 60);
            DbManager.getDaoSession().getSportEntityDao().insert(run);
        }
        SportContract.Presenter presenter = new SportContract.Presenter();
        presenter.attachView(new Recorder());
        // result is read on the next line without await, so this test depends on the presenter
        // rendering before the call returns.
        presenter.getSportTotalData(null);
        @SuppressWarnings("unchecked") List<SportModel> models = (List<SportModel>) result.get();
        // Both rows share type 1, so they fold into a single model.
        assertEquals(1, models.size());
        assertEquals(5f, models.get(0).getDistance(), 0.001f);
        assertEquals(3000, models.get(0).getDuration());
    }

    @Test
    public void alarmsComeInTheirOrderAndNoneShowsTheEmptyState() {
        // Named in full because this contract sits in the module_device package, not in this
        // test's package.
        com.lw.module_device.contract.AlarmContract.Presenter presenter = new com.lw.module_device.contract.AlarmContract.Presenter();
        // A list keeps the calls in order, so the assertions check both which view methods ran and
        // in which sequence.
        List<Object> rendered = new ArrayList<>();
        presenter.attachView(new com.lw.module_device.contract.AlarmContract.View() {
            @Override public void loading() { }
            @Override public void complete() { }
            @Override public void offline() { }
            @Override public void failure(Throwable throwable) { }
            @Override public void empty(CharSequence message) { rendered.add("empty"); }
            @Override public void renderAlarmDate(List<com.lw.commonsdk.gen.AlarmEntity> alarms) { rendered.add(alarms.size()); }
        });
        presenter.getAlarmData(org.robolectric.RuntimeEnvironment.getApplication());
        // On an empty table the presenter renders an empty list first and then the empty state.
        assertEquals(Arrays.asList(0, "empty"), rendered);
        // Rows are inserted with key 2 before key 1, one enabled and one not.
        DbManager.getDaoSession().getAlarmEntityDao().insert(new com.lw.commonsdk.gen.AlarmEntity(2L, 0, "", "", true));
        DbManager.getDaoSession().getAlarmEntityDao().insert(new com.lw.commonsdk.gen.AlarmEntity(1L, 0, "", "", false));
        rendered.clear();
        presenter.getAlarmData(org.robolectric.RuntimeEnvironment.getApplication());
        // With rows present only renderAlarmDate runs, with both alarms, and the empty state is
        // not shown.
        assertEquals(Arrays.asList(2), rendered);
    }

    /** Presses the dialog's Confirm button. */
    private static void confirm(android.app.Dialog dialog) {
        // Finds views whose text matches the localized Confirm string. found.get(0) throws if none
        // matched and clicks the first match if several did.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(com.lw.commonsdk.R.string.public_confirm),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void pickersStoreTheMenstrualValuesAndWeightKeepsItsUnit() {
        // A real activity built through its lifecycle, which the dialogs need as their host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelViewDialog cycle = new WheelViewDialog(activity, Arrays.asList("27 days", "28 days", "29 days"), "Cycle", "", 2, 25);
        cycle.show();
        confirm(cycle);
        // Confirming stores 29, the number in the third label.
        assertEquals(29, SharedPreferencesUtil.getInstance().getMenstrualInterval());

        // With index 1 picked in both lists, the callback gets "70" and ".5" joined with the unit:
        // 70.5kg.
        WeightDialog weight = new WeightDialog(activity, Arrays.asList("69", "70"), Arrays.asList(".0", ".5"), "Weight", 1, 1, 14);
        weight.setCallback(new Callback() {
            @Override
            public void renderContent(String content) {
                result.set(content);
            }
        });
        weight.show();
        confirm(weight);
        assertEquals("70.5kg", result.get());

        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.MARCH, 3);
        // The six flags here switch on the first three wheels, while the meeting picker below
        // switches on the fourth and fifth.
        TimePickerDialog latest = new TimePickerDialog(activity, "Latest", date, 26, 20, Arrays.asList(1, 1, 1, 0, 0, 0),
                new ArrayList<>(Arrays.asList("", "", "", "", "", "")));
        latest.show();
        confirm(latest);
        // Only day of month and month are compared, so the time of day stored with the date does
        // not matter.
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(SharedPreferencesUtil.getInstance().getMenstrualLatest());
        assertEquals(3, stored.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, stored.get(Calendar.MONTH));

        // Day 17 at 15:20; with only the hour and minute wheels on, the picked time must still
        // fall on day 17.
        date.set(2026, Calendar.DECEMBER, 17, 15, 20);
        // A one-element array, because the anonymous callback cannot assign a local variable.
        long[] meeting = new long[1];
        TimePickerDialog time = new TimePickerDialog(activity, "Meeting", date, 0, 0, Arrays.asList(0, 0, 0, 1, 1, 0),
                new ArrayList<>(Arrays.asList("", "", "", "", "", "")));
        time.setCallback(new Callback() {
            @Override
            public void renderStarEndTime(long picked) {
                meeting[0] = picked;
            }
        });
        time.show();
        confirm(time);
        stored.setTimeInMillis(meeting[0]);
        assertEquals("hour and minute wheels keep the day", 17, stored.get(Calendar.DAY_OF_MONTH));
    }
}
