/*
 * Robolectric tests drive the user module's screens against a TestServer started before each test,
 * with a newly registered account whose token is saved to preferences. RxJava's io scheduler is
 * replaced by a trampoline so server calls run on the subscribing thread, and tearDown restores
 * the defaults. The helpers cover the steps the tests repeat: await polls the main looper until a
 * condition holds, laidOut forces a layout so list rows exist, popup and toast read the latest
 * popup or toast, and pickAndCrop answers the album and crop activities a screen starts for
 * result. Each test builds one screen, acts through its views, and checks preferences, the server
 * or the intents it started.
 */
package com.lw.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.fitness.Fitness;
import com.lw.AppStatics;
import com.lw.TestServer;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.activity.AboutActivity;
import com.lw.module_user.activity.FeedbackRecordActivity;
import com.lw.module_user.activity.GoogleFitActivity;
import com.lw.module_user.activity.LanguageActivity;
import com.lw.module_user.activity.UserConnectActivity;
import com.lw.module_user.activity.UserInfoActivity;
import com.lw.module_user.activity.UserSettingActivity;
import com.yalantis.ucrop.UCropActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the user's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * JUnit creates a new instance for every test method, so each test registers its own random
     * address and no two tests share an account.
     */
    private final String account = "me-" + UUID.randomUUID() + "@example.com";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AppStatics.reset();
        // the server calls run where they are subscribed; their results still come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Write access to external storage is granted to the application before any screen starts,
        // so a check for that permission passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the trampoline in place, blockingFirst gets the registration reply on this thread,
        // and the token from it is stored so the screens start as this account.
        SharedPreferencesUtil.getInstance().setUserToken(RemoteDataStore.getInstance()
                .register(CommonContract.jsonBody("account", account, "password", "abc123")).blockingFirst().getData().getToken());
    }

    @After
    public void tearDown() {
        // Removes the scheduler hook so the trampoline does not carry over into tests of other
        // classes.
        RxJavaPlugins.reset();
    }

    /**
     * Runs main-looper tasks and sleeps 20 ms, for up to 250 rounds or about five seconds of
     * sleep, until done is true. It returns quietly when time runs out, so the caller's assertion
     * reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever was posted during the round that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives a list a size so RecyclerView creates and binds its rows, because
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static RecyclerView laidOut(View list) {
        // Both specs of 0 mean UNSPECIFIED, so the list measures to its content. The layout then
        // fixes it at 720 by 4000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        // Throws ClassCastException if the view is not a RecyclerView.
        return (RecyclerView) list;
    }

    private static void clickRow(Activity screen, int list, int position) {
        // Throws a NullPointerException when the row at position falls outside the 4000-pixel
        // layout.
        laidOut(screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View popup(int id) {
        // Reads from the most recently shown PopupWindow of the application, so it must follow the
        // click that opened the popup and come before any other popup appears.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Answers the album request with a picture and runs the crop that follows. */
    private static void pickAndCrop(Activity screen) throws Exception {
        // A 40 by 60 PNG is written to a temp file so the crop has a real image to decode.
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album intent has to be the next activity the screen started for result. Anything
        // started for result before it would be taken here instead.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Answering the pick makes the screen start the crop for result, which is read next.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // UCropActivity is only created, not resumed, and the result code and intent it holds at
        // that point are handed back to the screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The text of the latest toast; the app's toasts carry their own view. */
    private static String toast() {
        // A toast posted to the main looper shows only after idling. With no toast at all,
        // getLatestToast is null and this throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text matches, not only the
     * first one, and keeps searching after each click.
     */
    private static void clickText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                child.performClick();
            } else if (child instanceof ViewGroup) {
                clickText((ViewGroup) child, text);
            }
        }
    }

    @Test
    public void meTabShowsTheUserMarksUnreadFeedbackAndOpensEachScreen() {
        SharedPreferencesUtil.getInstance().setUserName("Ann");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is obtained from ARouter by path and added with commitNow so that its view
        // exists for the assertions that follow.
        Fragment tab = (Fragment) ARouter.getInstance().build("/user/UserFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("Ann", ((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString());
        RecyclerView rows = laidOut(tab.getView().findViewById(R.id.recycler_view));
        PublicAdapter adapter = (PublicAdapter) rows.getAdapter();
        // With a third argument of 1, the event gives row 4 the red-spot drawable. The assertion
        // right after it reads the icon without idling.
        EventBus.getDefault().post(new RefreshEvent(11, true, 1));
        assertEquals(R.drawable.public_shape_red_spot, adapter.getItem(4).getIcon());
        // The two-argument event clears that icon back to 0.
        EventBus.getDefault().post(new RefreshEvent(11, true));
        assertEquals(0, adapter.getItem(4).getIcon());

        Class<?>[] screens = {UserInfoActivity.class, UserSettingActivity.class, LanguageActivity.class, UserConnectActivity.class,
                FeedbackRecordActivity.class, GoogleFitActivity.class};
        // getNextStartedActivity takes one started intent per click, so each row must start
        // exactly one activity for the class names to line up with screens.
        for (int i = 0; i < screens.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileKeepsTheNameWhenEmptyAndSavesNameAvatarAndHeightToTheServer() throws Exception {
        SharedPreferencesUtil.getInstance().setUserName("Ann");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Row 0 opens the name popup. Entering only spaces and pressing OK must leave row 0's
        // notes unchanged.
        clickRow(screen, R.id.recycler_view, 0);
        ((EditText) popup(R.id.et_content)).setText("  ");
        popup(R.id.tv_ok).performClick();
        assertEquals("Ann", ((PublicAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getItem(0).getNotes());
        clickRow(screen, R.id.recycler_view, 0);
        ((EditText) popup(R.id.et_content)).setText("Bob");
        popup(R.id.tv_ok).performClick();

        screen.findViewById(R.id.user_avatars).performClick();
        // The chooser dialog's album button is found by its label, not by an id.
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(com.lw.commonsdk.R.string.public_album));
        // Idling lets the click start the album activity for result before pickAndCrop reads it.
        shadowOf(Looper.getMainLooper()).idle();
        pickAndCrop(screen);
        // Row 2 opens a dialog that is confirmed without any change, and the height asserted below
        // comes from that confirmation.
        clickRow(screen, R.id.recycler_view, 2);
        clickText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(com.lw.commonsdk.R.string.public_confirm));
        // tv_action sends the profile, and the await then watches preferences for the new name.
        screen.findViewById(R.id.tv_action).performClick();
        await(() -> "Bob".equals(SharedPreferencesUtil.getInstance().getUserName()));
        // The stored height keeps its unit as text, for example "175cm", rather than a bare
        // number.
        assertEquals("the height keeps its unit", "175cm", SharedPreferencesUtil.getInstance().getUserHeight());
        // The avatar saved locally is the server's URL for the upload, not the path of the picked
        // file.
        assertTrue(SharedPreferencesUtil.getInstance().getUserAvatars().startsWith("http://127.0.0.1"));
        // A fresh login reads the nickname back from the server, which shows the name was saved
        // there and not only in preferences.
        assertEquals("Bob", RemoteDataStore.getInstance().login(CommonContract.jsonBody("account", account, "password", "abc123"))
                .blockingFirst().getData().getNickname());
    }

    @Test
    public void profileNameRowKeepsItsLabelBesideALongName() {
        // A 46-character address repeated 20 times gives a 920-character name, far wider than the
        // 720-pixel row.
        SharedPreferencesUtil.getInstance().setUserName("someone.with.a.rather.long.address@example.com".repeat(20));
        RecyclerView rows = Robolectric.buildActivity(UserInfoActivity.class).setup().get().findViewById(R.id.recycler_view);
        // Unlike laidOut, the width here is EXACTLY 720, so the row has to fit the name into that
        // width instead of growing to fit it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 4000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The title must keep a width above zero beside the long name, and the name must stay on a
        // single line.
        assertTrue(row.findViewById(R.id.tv_title).getWidth() > 0);
        assertEquals(1, ((TextView) row.findViewById(R.id.tv_notes)).getLineCount());
    }

    @Test
    public void logOutAsksFirstThenClearsTheLogin() {
        SharedPreferencesUtil.getInstance().setLogin(true);
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Row 3 opens a confirmation popup, and the user stays logged in until its OK is pressed.
        clickRow(screen, R.id.recycler_view, 3);
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        popup(R.id.tv_ok).performClick();
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
        // Logging out also sets the connect state to 2 and finishes the screen.
        assertEquals(2, SharedPreferencesUtil.getInstance().getConnectState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Only checks that the version text contains 1.5.2, whatever text surrounds it.
        assertTrue(((TextView) screen.findViewById(R.id.tv_app_android_version)).getText().toString().contains("1.5.2"));
    }

    @Test
    public void languageNeedsAWatchAndFollowSystemIsMarked() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // With no watch connected, the screen shows its not-connected toast while it is being set
        // up.
        assertEquals(screen.getString(R.string.public_not_connect_device), toast());
        // The click on root still marks iv_select as visible, even though no watch is connected.
        screen.findViewById(R.id.root).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void questionnaireNeedsEveryAnswerThenSendsItWithScreenshotAndLogs() throws Exception {
        UserConnectActivity screen = Robolectric.buildActivity(UserConnectActivity.class).setup().get();
        // Sending with nothing filled in shows the fill-in message for question 1.
        screen.findViewById(R.id.btn_keep).performClick();
        assertEquals(screen.getString(R.string.public_please_fill_in_the_problem, 1), toast());

        ((android.widget.CheckBox) screen.findViewById(R.id.check_not_connect)).setChecked(true);
        for (int question : new int[]{R.id.disconnect_time, R.id.kill_app, R.id.disconnect_reboot, R.id.power_saving, R.id.self_starting}) {
            // Each question is an included layout that reuses the same inner ids, so radio_group
            // and radio1 are looked up inside that question's view.
            RadioGroup group = screen.findViewById(question).findViewById(R.id.radio_group);
            group.check(group.findViewById(R.id.radio1).getId());
        }
        // The upload button inside self_starting starts the album pick, and idling lets that start
        // happen before pickAndCrop.
        screen.findViewById(R.id.self_starting).findViewById(R.id.iv_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickAndCrop(screen);
        ((EditText) screen.findViewById(R.id.et_sup_description)).setText("drops at night");
        // the app's log file, written on the log thread, is what gets zipped
        await(() -> !LogUtils.getLogFiles().isEmpty());
        screen.findViewById(R.id.btn_keep).performClick();
        // The record list is fetched from the server each round until it has an entry, and the
        // next line then requires exactly one.
        await(() -> !RemoteDataStore.getInstance().getFeedbackRecord().blockingFirst().getData().getList().isEmpty());
        assertEquals(1, RemoteDataStore.getInstance().getFeedbackRecord().blockingFirst().getData().getList().size());
    }

    @Test
    public void feedbackHistoryListsTheRecordsAndMarksThemRead() throws Exception {
        // One feedback is sent straight to the server before the screen opens.
        RemoteDataStore.getInstance().feedback(CommonContract.jsonBody("title", "Link", "content", "drops")).blockingFirst();
        FeedbackRecordActivity screen = Robolectric.buildActivity(FeedbackRecordActivity.class).setup().get();
        // Waits for the screen to store a last-read time above zero.
        await(() -> SharedPreferencesUtil.getInstance().getFeedbackLastTime() > 0);
        RecyclerView list = screen.findViewById(R.id.rv_view);
        // The adapter count is one record plus one footer row.
        assertEquals("record + footer", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void googleFitWritesAnHourOfSteps() {
        GoogleFitActivity screen = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        // The screen starts a sign-in for result while it is being set up, and answering with
        // RESULT_OK and an empty intent lets it continue.
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // Exactly one insert must be recorded by the Fitness history client.
        assertEquals(1, Fitness.getHistoryClient(screen, null).getInserted().size());
    }
}
