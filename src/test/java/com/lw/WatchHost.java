package com.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.ble.queue.BleConnector;
import watch.FissionWatch;

/**
 * The host's part of the watch stand-in under Robolectric: runs the app's BleConnector service
 * on the intents it is sent, and wires the watch to the GATT link that BleConnector opens.
 */
public final class WatchHost {
    public final FissionWatch watch = new FissionWatch();
    private final BleConnector mConnector = Robolectric.buildService(BleConnector.class).create().get();
    private BluetoothGatt mWired;
    private BluetoothGattCallback mApp;

    public WatchHost() throws Exception {
        // a link that comes up fetches the weather: the app must talk to the server stand-in
        TestServer.start();
        AppStatics.reset();
        // the app's link and the protocol's queues are static; each test starts a new link
        com.vellario.wear.sdk.AnyWear.resetCmd();
        BleConnector.currentGatt = null;
        BleConnector.currentDevice = null;
    }

    /** Runs the app and the watch for millis: service intents, GATT traffic, the main looper. */
    public void run(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        do {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (BleConnector.class.getName().equals(intent.getComponent().getClassName())) {
                    mConnector.onStartCommand(intent, 0, 1);
                }
            }
            if (BleConnector.currentGatt != null && BleConnector.currentGatt != mWired) {
                wire(BleConnector.currentGatt);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Binds a watch of sdk type 3 to 6 through SdkManager and returns the watch behind its maker's SDK (none for 5). */
    public watch.Watch bind(int type) throws Exception {
        String address = "AA:BB:CC:DD:EE:0" + type;
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.zjw.zhbraceletsdk.service.ZhBraceletService zh = org.robolectric.Robolectric.setupService(com.zjw.zhbraceletsdk.service.ZhBraceletService.class);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.zjw.zhbraceletsdk.service.ZhBraceletService.class), zh.onBind(null));
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setName("LW-" + type);
        // the maker's watch that an earlier test of this run linked drops its link first
        watch.Watch earlier = makerWatch(type, address);
        if (earlier != null) {
            earlier.setConnected(false);
        }
        // SdkManager sets a ZH watch up once per process: as in a new process, it has no ZH service yet
        java.lang.reflect.Field zhService = com.lw.commonsdk.sdk.SdkManager.class.getDeclaredField("mZhBraceletService");
        zhService.setAccessible(true);
        zhService.set(com.lw.commonsdk.sdk.SdkManager.getInstance(), null);
        com.lw.commonsdk.utils.SharedPreferencesUtil.getInstance().setSdkType(type);
        com.lw.commonsdk.utils.SharedPreferencesUtil.getInstance().setBluetoothAddress(address);
        com.lw.commonsdk.sdk.SdkManager.getInstance().init(app, type);
        com.lw.commonsdk.sdk.SdkManager.getInstance().connectDevice(address, true);
        run(type == 5 ? 2500 : 1500);
        // a ZH watch is asked a second after its service is bound; its link takes a second more
        run(type == 3 ? 1000 : 0);
        org.junit.Assert.assertEquals(1, com.lw.commonsdk.utils.SharedPreferencesUtil.getInstance().getConnectState());
        return makerWatch(type, address);
    }

    private static watch.Watch makerWatch(int type, String address) {
        // the app binds its ZH service once per run
        com.zjw.zhbraceletsdk.service.ZhBraceletService zh = com.lw.commonsdk.LinWearApplication.getZhBraceletService();
        return type == 5 || (type == 3 && zh == null) ? null : type == 3 ? zh.watch() : type == 4 ? com.coolble.bluetoothProfile.BleProfileManager.get().watch()
                : com.crrepa.ble.CRPBleClient.create(RuntimeEnvironment.getApplication()).getBleDevice(address).connect().watch();
    }

    /** An AT report that the watch starts itself (e.g. "MCS:c,6"), as it arrives on its notify channel. */
    public void fromWatch(String at) {
        BluetoothGattCharacteristic c = mWired.getService(FissionWatch.SERVICE).getCharacteristic(FissionWatch.AT_NOTIFY);
        c.setValue(("AT+" + at).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mApp.onCharacteristicChanged(mWired, c);
    }

    /** The watch drops the link, as when it goes out of range. */
    public void drop() {
        mApp.onConnectionStateChange(mWired, 0, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
    }

    private void wire(BluetoothGatt gatt) {
        mWired = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(watch.service());
        BluetoothGattCallback app = shadow.getGattCallback();
        mApp = app;
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                for (FissionWatch.Notification n : watch.onWrite(written.getUuid(), written.getValue())) {
                    BluetoothGattCharacteristic c = g.getService(FissionWatch.SERVICE).getCharacteristic(n.characteristic);
                    c.setValue(n.value);
                    app.onCharacteristicChanged(g, c);
                }
                app.onCharacteristicWrite(g, written, status);
            }
        });
        shadow.notifyConnection(gatt.getDevice().getAddress());
    }
}
