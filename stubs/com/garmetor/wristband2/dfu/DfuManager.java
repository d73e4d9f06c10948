/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.wristband2.WristbandApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Firmware or watch-face upgrade: reads the file, hands it to the watch a packet at a time and
 * reports the share taken, then success, on the main thread; errors use the domains the app reads
 * (1 file: 0 empty, 1 missing or unreadable; 2 device: 3 disconnected).
 */
public class DfuManager {
    private static final int PACKET = 4096;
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
        byte[] file;
        try {
            file = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            mHandler.post(() -> mCallback.onError(1, 1));
            return;
        }
        if (file.length == 0) {
            mHandler.post(() -> mCallback.onError(1, 0));
            return;
        }
        send(file.length, 0);
    }

    private void send(int length, int taken) {
        mHandler.post(() -> {
            if (!WristbandApplication.getWristbandManager().isConnected()) {
                mCallback.onError(2, 3);
                return;
            }
            int next = Math.min(length, taken + PACKET);
            mCallback.onProgressChanged(next * 100 / length);
            if (next == length) {
                mCallback.onSuccess();
            } else {
                send(length, next);
            }
        });
    }
}
