/* Stand-in for the ZH watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.zjw.zhbraceletsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import watch.Watch;
import watch.WatchLink;

/** The ZH watch's bound service: connecting to an address links at once. */
public class ZhBraceletService extends Service implements WatchLink {
    private final LocalBinder mBinder = new LocalBinder();
    private final Watch mWatch = new Watch("10083");

    public class LocalBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public boolean getBleConnectState() {
        return mWatch.isConnected();
    }

    public void connectDevice(String address) {
        mWatch.setConnected(true);
    }

    public void disconnectDevice() {
        mWatch.setConnected(false);
    }

    @Override
    public Watch watch() {
        return mWatch;
    }
}
