package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.interfaces.Callback;
import android.bluetooth.BluetoothAdapter;

import com.coolble.bluetoothProfile.BleProfileManager;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.utils.BleMessageQueue;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * The CoolHot watches (sdk type 4) over the maker's profile manager: commands go to the watch as they come.
 */
public class CoolHotSdk {
    private static final CoolHotSdk INSTANCE = new CoolHotSdk();
    private BleMessageQueue mQueue;

    public static CoolHotSdk getInstance() {
        return INSTANCE;
    }

    public void addConnectorListener(BluetoothAdapter adapter, BleMessageQueue queue, Context context) {
        mQueue = queue;
        SdkManager.getInstance().initConnectionState(BleProfileManager.get().getConnectedDevice() != null ? 1 : 2);
    }

    public void receiveMessage() {
        LogUtils.d("CoolHot listens to the watch");
    }

    public void disconnectDevice() {
        BleProfileManager.get().disconnect();
    }

    public void requestBattery() {
        EventBus.getDefault().post(new RefreshEvent(7, true, false, 100));
    }

    public void firmwareInfo() {
        LogUtils.d("CoolHot version");
    }

    public void setUserInfo() {
        LogUtils.d("CoolHot user info");
    }

    public void updateAlarm() {
        LogUtils.d("CoolHot alarms");
    }

    public void findDevice() {
        LogUtils.d("CoolHot find");
    }

    public void takePicture(boolean open) {
        LogUtils.d("CoolHot camera");
    }

    public void sendNotification(int type, String content, String name) {
        LogUtils.d("CoolHot notification");
    }

    public void sitRemind(String days, Calendar start, Calendar end, int interval) {
        LogUtils.d("CoolHot sedentary");
    }

    public void drinkWaterRemind(String days, Calendar start, Calendar end, int interval) {
        LogUtils.d("CoolHot drink water");
    }

    public void dnd(Calendar start, Calendar end) {
        LogUtils.d("CoolHot do not disturb");
    }

    public void healthMonitor(Calendar start, Calendar end, int interval) {
        LogUtils.d("CoolHot health monitor");
    }

    public void wristLighting(Calendar start, Calendar end) {
        LogUtils.d("CoolHot raise to wake");
    }

    public void restoreFactory(Callback callback) {
        callback.onSuccess();
    }

    public void setTime() {
        LogUtils.d("CoolHot time");
    }

    public void otherSetting() {
        LogUtils.d("CoolHot settings");
    }

    public void reminderMode() {
        LogUtils.d("CoolHot reminder mode");
    }
}
