/*
 * Sends settings and commands to a CoolHot watch through the profile manager, which watch()
 * fetches again on each call, so no connection is passed in or kept. Settings go out as named
 * writes, with their values read mostly from SharedPreferencesUtil. Reports come back through
 * MakerWatch.report once addConnectorListener or receiveMessage has set it. File transfers report
 * through MakerWatch.progress and done.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;

import com.lw.commonsdk.interfaces.Callback;
import android.bluetooth.BluetoothAdapter;

import com.coolble.bluetoothProfile.BleProfileManager;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.Calendar;

/**
 * The CoolHot watches (sdk type 4) over the maker's profile manager: settings and commands go to
 * the watch as they come; what it reports comes back through MakerWatch.
 */
public class CoolHotSdk {
    private static final CoolHotSdk INSTANCE = new CoolHotSdk();
    private BleMessageQueue mQueue;

    public static CoolHotSdk getInstance() {
        return INSTANCE;
    }

    private static BleProfileManager watch() {
        return BleProfileManager.get();
    }

    public void addConnectorListener(BluetoothAdapter adapter, BleMessageQueue queue, Context context) {
        mQueue = queue;
        watch().setOnReport(MakerWatch::report);
    }

    public void receiveMessage() {
        watch().setOnReport(MakerWatch::report);
    }

    public void disconnectDevice() {
        watch().disconnect();
    }

    public void requestBattery() {
        watch().requestBattery();
    }

    public void firmwareInfo() {
        watch().requestVersion();
    }

    /** Queue tasks 3 to 6: one kind of record of the day that many days back. */
    public void syncData(String kind, int day) {
        // Hands the manager's readRecords to MakerWatch.sync with a day offset and one record
        // kind, whereas CRPSdk asks for every kind at once.
        MakerWatch.sync(watch()::readRecords, day, kind);
    }

    /** Queue tasks 19, 22 and 23: a face (1) or firmware (2) file. */
    public void sendFile(String path, int type) {
        // Reads the whole file into memory; type selects the progress and completion reporting.
        watch().sendFile(LinWearUtil.getBytes(path), MakerWatch.progress(type), MakerWatch.done(type));
    }

    public void setUserInfo() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Every value is read from preferences when this runs, and the age is computed from the
        // stored birthday, so these must be saved first.
        watch().write("user", sp.getUserHeight(), sp.getUserWeight(), DateUtil.getAgeByStoredBirthday(sp.getUserBirthday()),
                sp.getUserSex(), sp.getUserFlagStep());
    }

    public void updateAlarm() {
        // All alarms go out in one write, not slot by slot as in CRPSdk.
        watch().write("alarms", MakerWatch.alarms());
    }

    public void findDevice() {
        watch().write("find");
    }

    public void takePicture(boolean open) {
        watch().write("camera", open);
    }

    public void sendNotification(int type, String content, String name) {
        watch().write("notification", type, content, name);
    }

    public void sitRemind(String days, Calendar start, Calendar end, int interval) {
        // The switch comes from preferences, while the days, time window and interval come from
        // the caller; drinkWaterRemind uses the same order.
        watch().write("sedentary", SharedPreferencesUtil.getInstance().isSitting(), days, MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void drinkWaterRemind(String days, Calendar start, Calendar end, int interval) {
        watch().write("drink water", SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), days, MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void dnd(Calendar start, Calendar end) {
        watch().write("do not disturb", SharedPreferencesUtil.getInstance().isDndRemind(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void healthMonitor(Calendar start, Calendar end, int interval) {
        watch().write("health monitor", SharedPreferencesUtil.getInstance().isHealthRemind(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void wristLighting(Calendar start, Calendar end) {
        watch().write("wrist light", SharedPreferencesUtil.getInstance().isWristLight(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void restoreFactory(Callback callback) {
        // The result is synchronous, and one of the two callback methods runs.
        if (watch().restoreFactory()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setTime() {
        // Sends the phone's current time in milliseconds since the epoch.
        watch().write("time", System.currentTimeMillis());
    }

    public void otherSetting() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The last value is a language flag: 0 when the phone is set to Chinese, 1 otherwise.
        watch().write("units", sp.is24TimeStyle(), sp.getLabelDistance(), sp.isCentigradeUnit(), DateUtil.isChinese() ? 0 : 1);
    }

    public void reminderMode() {
        watch().write("reminder mode", SharedPreferencesUtil.getInstance().isNotificationRemind());
    }
}
