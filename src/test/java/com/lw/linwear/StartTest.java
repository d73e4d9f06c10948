/*
 * Robolectric tests of where the launcher activity sends a user, and of the account jobs: creating
 * an account, signing in through WXEntryActivity, the main screen's tabs and token renewal, and a
 * watch that connects before the device tab is opened. The class runs the main looper in paused
 * mode, so posted work runs only when a test idles it. next and waitForServer therefore pair
 * real-time sleeps with idling, so that results from other threads, such as server answers, reach
 * the screens. TestServer is started before each test.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.google.android.material.tabs.TabLayout;
import com.lw.AppStatics;
import com.lw.TestServer;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.BackgroundProcessActivity;
import com.lw.linwear.activity.LoginActivity;
import com.lw.linwear.activity.MainActivity;
import com.lw.linwear.activity.SplashActivity;
import com.lw.linwear.activity.WelcomeActivity;
import com.lw.module_user.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.UUID;

/** The start and the account jobs, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static Intent next(android.app.Activity activity) throws InterruptedException {
        // 1700 ms outlasts the splash delay; the result is null when nothing was started.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitForServer() throws InterruptedException {
        // Always waits the full 40 rounds of 50 ms, about two seconds, idling after each so that
        // results posted by server calls run.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashOpensLoginForANewUser() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void createAnAccountThenItLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A random address keeps each run's registration new to the server.
        String account = "user-" + UUID.randomUUID() + "@example.com";
        ((TextView) login.findViewById(R.id.tv_action)).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.view_input_password).findViewById(R.id.et_password)).setText("abc123");
        ((EditText) login.findViewById(R.id.view_confirm_password).findViewById(R.id.et_password)).setText("abc123");
        ((android.widget.CheckBox) login.findViewById(R.id.check_agreement)).setChecked(true);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        // Before this point tv_action switched the screen to creating an account, both password
        // fields got the same value and the agreement box was ticked.
        waitForServer();
        assertEquals(BackgroundProcessActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored account is the one typed, and the logged-in flag is set.
        assertEquals(account, SharedPreferencesUtil.getInstance().getUserAccount());
        assertEquals(true, SharedPreferencesUtil.getInstance().isLogin());
    }

    @Test
    public void weChatSignInReturnsThroughItsEntryAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A successful SendAuth response with a random code, as the sign-in app would return it.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = "code-" + UUID.randomUUID();
        // onResp is called on a plain instance, not one built by Robolectric; the login screen
        // built above is the one expected to start the next activity.
        new com.lw.linwear.wxapi.WXEntryActivity().onResp(resp);
        waitForServer();
        assertEquals(BackgroundProcessActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored account is the prefix 3:wx-openid- followed by the code, so code-abc would
        // give 3:wx-openid-code-abc.
        assertEquals("3:wx-openid-" + resp.code, SharedPreferencesUtil.getInstance().getUserAccount());
    }

    @Test
    public void splashOpensTheMainScreenOnceLoggedInWithAProfileAndTheWelcomeWithout() throws Exception {
        // Logged in without a saved profile, the splash must go to WelcomeActivity.
        SharedPreferencesUtil.getInstance().setLogin(true);
        assertEquals(WelcomeActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());
        // With the profile flag also set, a new splash must go to MainActivity.
        SharedPreferencesUtil.getInstance().setUserInfo(true);
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());
    }

    @Test
    public void mainScreenHasFourTabsAndRenewsATokenOfAnotherIssuer() throws Exception {
        AppStatics.reset();
        SharedPreferencesUtil.getInstance().setLogin(true);
        SharedPreferencesUtil.getInstance().setUUID(UUID.randomUUID().toString());
        // A token signed with HMAC256 under issuer linwear; after the server round, the main
        // screen is expected to hold one issued as linwearV2 instead.
        String old = JWT.create().withIssuer("linwear").sign(Algorithm.HMAC256("old"));
        SharedPreferencesUtil.getInstance().setUserToken(old);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Four tabs; index 3 is the Me tab, which holds UserFragment.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no UserFragment was added.
        assertEquals("the Me tab shows", View.VISIBLE, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserFragment).findFirst().get().getView().getVisibility());
        // A copy of the current configuration, turned to landscape, is sent to the application to
        // check that the change does not close the main screen.
        android.content.res.Configuration turned = new android.content.res.Configuration(main.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.getApplication().onConfigurationChanged(turned);
        assertEquals("a turned screen leaves the app running", false, main.isFinishing());
        // Waiting lets the token renewal request finish.
        waitForServer();
        // The renewed token is decoded with the Android JWT library, which reads the issuer
        // without checking the signature.
        assertEquals("linwearV2", new com.auth0.android.jwt.JWT(SharedPreferencesUtil.getInstance().getUserToken()).getIssuer());
    }

    @Test
    public void aWatchThatConnectsBeforeTheDeviceTabWasOpenedIsCheckedForAnUpdate() throws Exception {
        AppStatics.reset();
        // throwSubscriberException(true) makes post rethrow an exception raised in a subscriber,
        // and installDefaultEventBus makes this bus the one EventBus.getDefault returns. The test
        // passes when the post below does not throw.
        org.greenrobot.eventbus.EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        SharedPreferencesUtil.getInstance().setLogin(true);
        // Building the main screen registers its subscribers before the event is posted.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the OTA check reads the device tab's row 10
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lw.commonsdk.event.ConnectedStateEvent(1));
    }
}
