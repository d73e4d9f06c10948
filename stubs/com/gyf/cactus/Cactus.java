/* Stand-in for Cactus (keep-alive library; not served by any registry here): only what the app calls. */
package com.gyf.cactus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.gyf.cactus.callback.CactusCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app alive with a foreground notification: register() shows the configured notification
 * (again, with the new text, on each call), starts the foreground service and calls doWork.
 */
public class Cactus {
    private static final Cactus INSTANCE = new Cactus();
    private String mChannelId = "cactus";
    private String mChannelName = "cactus";
    private String mTitle = "";
    private String mContent = "";
    private int mServiceId = 1;
    private boolean mHideNotification;
    private final List<CactusCallback> mCallbacks = new ArrayList<>();
    private int mTimes;
    private static Notification sNotification;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        return this;
    }

    public Cactus setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    public Cactus setChannelName(String channelName) {
        mChannelName = channelName;
        return this;
    }

    public Cactus setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Cactus setContent(String content) {
        mContent = content;
        return this;
    }

    public Cactus setServiceId(int serviceId) {
        mServiceId = serviceId;
        return this;
    }

    public Cactus hideNotification(boolean hide) {
        mHideNotification = hide;
        return this;
    }

    public Cactus hideNotificationAfterO(boolean hide) {
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        return this;
    }

    /**
     * This stub ignores the flag, while Cactus can play silent background music to keep the
     * process alive.
     */
    public Cactus setMusicEnabled(boolean enabled) {
        return this;
    }

    /**
     * This flag is ignored here too, while Cactus can show a one-pixel activity while the screen
     * is off to keep the process alive.
     */
    public Cactus setOnePixEnabled(boolean enabled) {
        return this;
    }

    public Cactus addCallback(CactusCallback callback) {
        mCallbacks.clear();
        mCallbacks.add(callback);
        return this;
    }

    public void register(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_sync)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(mChannelId);
        }
        sNotification = builder.build();
        if (!mHideNotification) {
            manager.notify(mServiceId, sNotification);
        }
        context.startService(new Intent(context, CactusService.class).putExtra("id", mServiceId));
        mTimes++;
        for (CactusCallback callback : mCallbacks) {
            callback.doWork(mTimes);
        }
    }

    /** Holds the notification in the foreground so the system keeps the process. */
    public static class CactusService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (intent != null && sNotification != null) {
                startForeground(intent.getIntExtra("id", 1), sNotification);
            }
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
