/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Firmware upgrade: progress as message 103 (arg1 percent), the end as 102 (obj Boolean). */
public class Updates {
    public interface OnServerCallbackListener {
        void OnServerCallback(int status, String message);
    }

    private static final int PACKET = 4096;
    private static Updates sInstance;
    private Handler mHandler;

    public static synchronized Updates getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Updates();
        }
        return sInstance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
    }

    /** Reads the file and hands it over a packet at a time; an empty or unreadable file fails. */
    public void startOTA(String path) {
        int length;
        try {
            length = Files.readAllBytes(new File(path).toPath()).length;
        } catch (IOException | RuntimeException e) {
            length = 0;
        }
        for (int taken = PACKET; taken < length + PACKET; taken += PACKET) {
            mHandler.sendMessage(Message.obtain(mHandler, 103, Math.min(taken, length) * 100 / length, 0));
        }
        mHandler.sendMessage(Message.obtain(mHandler, 102, length > 0));
    }
}
