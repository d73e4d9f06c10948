package com.lw.linwear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lw.TestServer;
import com.lw.WatchHost;
import com.lw.linwear.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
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
    private int mScreen;

    private Activity show(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + (++mScreen) + "-" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + mScreen + ": " + type.getSimpleName() + " -> " + png);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Activity next(Activity from, long waitMillis) throws Exception {
        Thread.sleep(waitMillis);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return show((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    @Test
    public void run() throws Exception {
        TestServer.start();
        new WatchHost();
        Activity screen = show(SplashActivity.class, new Intent());
        screen = next(screen, 1700);

        // create an account on the login screen
        screen.findViewById(R.id.tv_action).performClick();
        ((EditText) screen.findViewById(R.id.et_account)).setText("user-" + UUID.randomUUID() + "@example.com");
        ((EditText) screen.findViewById(R.id.view_input_password).findViewById(R.id.et_password)).setText("abc123");
        ((EditText) screen.findViewById(R.id.view_confirm_password).findViewById(R.id.et_password)).setText("abc123");
        ((android.widget.CheckBox) screen.findViewById(R.id.check_agreement)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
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
        next(screen, 0);                               // profile step 4
    }
}
