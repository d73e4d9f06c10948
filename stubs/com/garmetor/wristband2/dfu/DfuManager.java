/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.wristband2.WristbandApplication;

import java.io.File;

/**
 * Firmware or watch-face upgrade: checks the file and the link, then reports progress to 100 and
 * success on the main thread; errors use the domains the app reads (1 file, 2 device).
 */
public class DfuManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DfuCallback mCallback;

    public DfuManager(Context context) {
    }

    public void setDfuCallback(DfuCallback callback) {
        mCallback = callback;
    }

    public void init() {
    }

    public void start(String path, boolean firmware) {
        if (path == null || !new File(path).isFile()) {
            mHandler.post(() -> mCallback.onError(1, 1));
            return;
        }
        if (!WristbandApplication.getWristbandManager().isConnected()) {
            mHandler.post(() -> mCallback.onError(2, 3));
            return;
        }
        for (int progress = 0; progress <= 100; progress += 20) {
            final int p = progress;
            mHandler.postDelayed(() -> mCallback.onProgressChanged(p), progress * 10L);
        }
        mHandler.postDelayed(() -> mCallback.onSuccess(), 1100);
    }
}
