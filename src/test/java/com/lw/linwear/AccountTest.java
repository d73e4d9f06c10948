/*
 * Robolectric tests that drive the login, free sign-in, agreement, forgotten-password and profile
 * screens, and check which activity each one starts next and what SharedPreferencesUtil holds
 * afterwards. Before each test, setUp starts TestServer, clears AppStatics, makes io-scheduled
 * work run at once on the subscribing thread, and registers the account field with password abc123
 * through RemoteDataStore. Every test therefore begins with that account already on the server.
 * Server results still reach the screens through the main looper, so the helpers idle it before
 * they read the next started activity or the latest popup. tearDown removes the scheduler hook
 * again.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lw.AppStatics;
import com.lw.TestServer;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.BackgroundProcessActivity;
import com.lw.linwear.activity.ForgetPasswordActivity;
import com.lw.linwear.activity.LoginActivity;
import com.lw.linwear.activity.MainActivity;
import com.lw.linwear.activity.ResetPasswordActivity;
import com.lw.linwear.activity.WebActivity;
import com.lw.linwear.activity.WelcomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account and profile jobs through their screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final String account = "acc-" + UUID.randomUUID() + "@example.com";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AppStatics.reset();
        // the server calls run where they are subscribed; their results come through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // blockingFirst waits for the server's answer, so the account exists before any test step
        // runs; with the io handler set above, the call runs on this thread.
        RemoteDataStore.getInstance().register(CommonContract.jsonBody("account", account, "password", "abc123")).blockingFirst();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline hook does not reach later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Returns the class name of the next activity the given one started, or null if none. The main
     * looper is idled first because results arrive there. getNextStartedActivity removes the
     * intent it returns, so a second call reports only a later start.
     */
    private static String started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Each password field is a composite view whose inner EditText has the same id, et_password,
     * so the lookup starts from the container id to reach the right one.
     */
    private static void type(Activity screen, int view, String text) {
        ((EditText) screen.findViewById(view).findViewById(R.id.et_password)).setText(text);
    }

    /**
     * Finds a view in the content of the most recently shown PopupWindow; it throws a
     * NullPointerException if no popup has been shown yet.
     */
    private static android.view.View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void logInRefusesAWrongPasswordThenOpensTheBackgroundGuide() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        // abc999 differs from the registered abc123, so the login must be refused and no next
        // screen started.
        type(login, R.id.view_input_password, "abc999");
        login.findViewById(R.id.btn_login).performClick();
        assertNull(started(login));
        type(login, R.id.view_input_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login goes to the background guide and sets the logged-in flag.
        assertEquals(BackgroundProcessActivity.class.getName(), started(login));
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
    }

    @Test
    public void passwordShowsWhileTicked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_password)).setChecked(true);
        EditText password = login.findViewById(R.id.view_input_password).findViewById(R.id.et_password);
        // HideReturnsTransformationMethod shows the typed characters, so a ticked box means the
        // password is readable.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void agreementOpensInTheWebPageViewer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        Intent page = null;
        // ARouter starts the screen after its interceptors, on its own thread
        for (int i = 0; i < 50 && page == null; i++) {
            // Sleeping lets the router's thread post the start, and idling runs it; 50 tries of 20
            // ms allow about one second.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The intent the login screen fired is replayed to build WebActivity, so its extras decide
        // the title and the page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(login.getString(R.string.public_agreement), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Only the path part regAgreement is checked, not the whole URL.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().contains("regAgreement"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstRunShowsThePrivacyNoticeInChinese() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calling onWindowFocusChanged(true) directly brings up the first-run popup that is read
        // next.
        login.onWindowFocusChanged(true);
        // The zh-rCN qualifier selects the Chinese resources; the check is only that the notice
        // text is not empty.
        assertTrue(((TextView) popup(R.id.tv_protocol)).getText().length() > 0);
    }

    @Test
    public void freeLoginSignsInWithTheDeviceUuid() {
        // The free login signs in with the stored device UUID, so a fresh one is saved before the
        // screen is built.
        SharedPreferencesUtil.getInstance().setUUID(UUID.randomUUID().toString());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_other_login opens a popup of other sign-in choices; ll_free in it starts the UUID
        // sign-in.
        login.findViewById(R.id.tv_other_login).performClick();
        popup(R.id.ll_free).performClick();
        assertEquals(BackgroundProcessActivity.class.getName(), started(login));
        // A non-empty token shows that the server accepted the UUID sign-in.
        assertTrue(SharedPreferencesUtil.getInstance().getUserToken().length() > 0);
    }

    @Test
    public void forgottenPasswordNeedsTheSentCaptchaThenTheSamePasswordTwice() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_account)).setText(account);
        // System.out is swapped for a buffer to catch the captcha the server prints. The old
        // stream is kept so the finally block can restore it even if the wait is interrupted.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // autoFlush set to true pushes each println into the buffer at once, so the polling loop
        // below sees it.
        System.setOut(new PrintStream(log, true));
        try {
            forget.findViewById(R.id.btn_send).performClick();
            // the server stand-in prints the captcha on its own thread
            for (int i = 0; i < 100 && !log.toString().contains("captcha for"); i++) {
                // Up to 100 waits of 20 ms, about two seconds, for the line to appear.
                Thread.sleep(20);
            }
        } finally {
            System.setOut(out);
        }
        String captcha = log.toString().replaceAll("(?s).*captcha for " + account.replace(".", "\\.") + ": (\\d{6}).*", "$1");
        ((EditText) forget.findViewById(R.id.et_code)).setText("000000".equals(captcha) ? "111111" : "000000");
        // The code typed just before was chosen to differ from the real one: 000000, or 111111
        // when the captcha is itself 000000. Pressing keep with it must not open the reset screen.
        forget.findViewById(R.id.btn_keep).performClick();
        assertNull("a wrong captcha stays", started(forget));
        ((EditText) forget.findViewById(R.id.et_code)).setText(captcha);
        forget.findViewById(R.id.btn_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read here rather than through started, so it can be replayed to build
        // ResetPasswordActivity with its extras.
        Intent reset = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        type(screen, R.id.view_input_password, "new123");
        // The confirmation new124 does not match new123; the field is retyped to match before keep
        // is pressed again.
        type(screen, R.id.view_confirm_password, "new124");
        screen.findViewById(R.id.btn_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.view_confirm_password, "new123");
        screen.findViewById(R.id.btn_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The success popup's login button leads to WelcomeActivity.
        popup(R.id.btn_login).performClick();
        assertEquals(WelcomeActivity.class.getName(), started(screen));
        // A direct login with new123 that returns 200 shows the reset reached the server, not only
        // the screens.
        assertEquals(200, RemoteDataStore.getInstance().login(CommonContract.jsonBody("account", account, "password", "new123")).blockingFirst().getCode());
    }

    @Test
    public void profileStepsKeepTheAnswersAndEndOnTheMainScreen() throws Exception {
        // The guide is opened with process_type 1, and its next button starts the first of the
        // following screens.
        Activity screen = Robolectric.buildActivity(BackgroundProcessActivity.class, new Intent().putExtra("process_type", 1)).setup().get();
        screen.findViewById(R.id.btn_next).performClick();
        // Each of the five passes builds whichever activity the previous screen started, from its
        // intent, and presses keep to save that screen's answers. The fifth keep starts the main
        // screen.
        for (int step = 0; step < 5; step++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            screen.findViewById(R.id.btn_keep).performClick();
            // Idling runs the work the keep click posted, including starting the next activity,
            // before its intent is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainActivity.class.getName(), started(screen));
        assertTrue(SharedPreferencesUtil.getInstance().isUserInfo());
        // Height and weight are stored as strings carrying their units, so only the suffix is
        // checked.
        assertTrue(SharedPreferencesUtil.getInstance().getUserHeight().endsWith("cm"));
        assertTrue(SharedPreferencesUtil.getInstance().getUserWeight().endsWith("kg"));
    }
}
