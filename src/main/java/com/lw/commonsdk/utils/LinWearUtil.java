/*
 * Static helpers sharing two pieces of state: the time of the last accepted click and the ringtone
 * of findPhone. Notification filtering combines a fixed type-to-package table, the global switch
 * in SharedPreferencesUtil and a per-type database row. File and asset reads share one buffer loop
 * and return an empty array on any I/O error. Phone actions take their system services from the
 * application context returned by Utils.getApp().
 */
package com.lw.commonsdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Phone-side actions that the watch asks for (find phone, end call, music), and small checks
 * shared by the screens.
 */
public class LinWearUtil {
    /** Package of each notification type of C.NOTIFICATION_* (index = type). */
    private static final String[] NOTIFICATION_PACKAGES = {null, null, "com.tencent.mm", "com.tencent.mobileqq",
            "com.twitter.android", "com.facebook.katana", "com.whatsapp", "com.instagram.android",
            "com.linkedin.android", "jp.naver.line.android", "com.google.android.gm", "com.skype.raider",
            "com.microsoft.office.outlook", "com.facebook.orca", "com.snapchat.android", "com.viber.voip",
            "com.google.android.youtube", "com.bsb.hike", "com.kakao.talk", "org.telegram.messenger"};
    /**
     * Zero until the first accepted call; elapsedRealtime is used so wall-clock changes do not
     * move the window.
     */
    private static long sLastClickTime;
    private static Ringtone sRingtone;

    /**
     * Whether at least ms have passed since the last call that returned true: callers use it as
     * "may act now" to let one action through per window.
     */
    public static synchronized boolean isFastClick(long ms) {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls leave the stamp alone. Example with ms 1000: accepted at 5000, a call at
        // 5600 gets false, one at 6000 gets true.
        if (sLastClickTime != 0 && now - sLastClickTime < ms) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /** Whether notifications of this app type go to the watch: its switch is on and pkg is that app. */
    public static boolean isNotification(long type, String pkg) {
        // Types 0 and 1 map to null and so never match; the database is read only after the table
        // and the global switch pass.
        if (type >= NOTIFICATION_PACKAGES.length || !pkg.equals(NOTIFICATION_PACKAGES[(int) type])
                || !SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            return false;
        }
        // The row's key is the type itself; with no row the app counts as switched off.
        NotificationEntity entity = DbManager.getDaoSession().getNotificationEntityDao().load(type);
        return entity != null && entity.getOpen();
    }

    /** A letter first, then letters or digits: 6 to 16 characters. */
    public static boolean isPassword(String password) {
        // The whole string must match: "a12345" passes, "1abcde" fails on its first character, and
        // 17 characters are too many.
        return password != null && password.matches("[A-Za-z][A-Za-z0-9]{5,15}");
    }

    public static boolean isUS() {
        // Only the country of the default locale is compared, not its language.
        return Locale.US.getCountry().equals(Locale.getDefault().getCountry());
    }

    /**
     * Alpha is dropped; example: 0xFF3366CC gives 51, 102, 204.
     */
    public static int[] toHexEncoding(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager reads as not ignoring.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    public static Uri getUriFromDrawableResId(Context context, int id) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + "/"
                + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
    }

    public static byte[] getAssetBytes(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (IOException e) {
            // Failure gives an empty array, not null, so callers tell it apart only by length
            // zero.
            return new byte[0];
        }
    }

    public static byte[] getBytes(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            return readAll(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at the first read that returns 0 or -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Stores the last known position for the weather requests. */
    @SuppressLint("MissingPermission")
    public static void getLocation(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Only enabled providers are asked; the first non-null fix is stored, and if none has one
        // the stored position stays as it was.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    SharedPreferencesUtil.getInstance().setLng(String.valueOf(location.getLongitude()));
                    SharedPreferencesUtil.getInstance().setLat(String.valueOf(location.getLatitude()));
                    return;
                }
            } catch (SecurityException e) {
                // Without location permission the loop ends and nothing is stored.
                return;
            }
        }
    }

    /** The watch looks for the phone: the phone rings until the next call, which stops it. */
    public static void findPhone() {
        // A ringtone that has finished by itself is no longer playing, so the next call starts a
        // new one instead of stopping.
        if (sRingtone != null && sRingtone.isPlaying()) {
            sRingtone.stop();
            return;
        }
        sRingtone = RingtoneManager.getRingtone(Utils.getApp(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // getRingtone may return null; then nothing plays and the next call tries again.
        if (sRingtone != null) {
            sRingtone.play();
        }
    }

    @SuppressLint("MissingPermission")
    public static void endCall() {
        TelecomManager telecomManager = (TelecomManager) Utils.getApp().getSystemService(Context.TELECOM_SERVICE);
        try {
            if (telecomManager != null) {
                telecomManager.endCall();
            }
        } catch (SecurityException ignored) {
            // ANSWER_PHONE_CALLS not granted: the call goes on
        }
    }

    /** 3 play/pause, 4 previous, 5 next, 6 volume up, 7 volume down (C.RECEIVE_*). */
    public static void musicControl(int code) {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        switch (code) {
            case 3:
                mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
            case 4:
                mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 5:
                mediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 6:
                // Flag 0 changes the music stream by one step without showing the volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                break;
            case 7:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                break;
            default:
                break;
        }
    }

    private static void mediaKey(AudioManager audioManager, int keyCode) {
        // A down event followed by an up event makes one full key press.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
