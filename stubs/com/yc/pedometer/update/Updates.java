/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/** Firmware upgrade: progress as message 103 (arg1 percent), the end as 102 (obj Boolean). */
public class Updates {
    public interface OnServerCallbackListener {
        void OnServerCallback(int status, String message);
    }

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

    public void startOTA(String path) {
        boolean ok = path != null && new File(path).isFile();
        if (ok) {
            mHandler.sendMessage(Message.obtain(mHandler, 103, 100, 0));
        }
        mHandler.sendMessage(Message.obtain(mHandler, 102, ok));
    }
}
