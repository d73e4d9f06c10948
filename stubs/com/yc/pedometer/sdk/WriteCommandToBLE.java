/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GlobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The commands to the watch. The stand-in keeps what it is sent as the watch's state and answers
 * a moment later as the watch would: through the ICallback the app gives the BluetoothLeService
 * (syncs answer from the records a host put into UTESQLOperate), battery and version as the
 * broadcasts the app reads.
 */
public class WriteCommandToBLE {
    public interface WatchSyncProgressListener {
        void onProgress(int progress);
    }

    private static WriteCommandToBLE sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object[]> mState = new HashMap<>();
    private int mBattery = 80;
    private String mVersion = "626V1.0";
    private WatchSyncProgressListener mDialProgress = progress -> { };

    private WriteCommandToBLE(Context context) {
        mContext = context;
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WriteCommandToBLE(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The host sets the watch's battery and its version (device number, "V", firmware). */
    public void setBattery(int percent) {
        mBattery = percent;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /** What the app last sent for a command, or null. */
    public Object[] read(String command) {
        return mState.get(command);
    }

    /** Keeps the command and answers it with how (none for 0). */
    private void keep(String command, int how, Object... values) {
        mState.put(command, values);
        if (how != 0) {
            mHandler.post(() -> callback().OnResult(true, how));
        }
    }

    private ICallback callback() {
        return BLEServiceOperate.getInstance(mContext).getBleService().getICallback();
    }

    private void broadcast(Intent intent) {
        mHandler.post(() -> mContext.sendBroadcast(intent));
    }

    public void sendToReadBLEBattery() {
        broadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION).putExtra("get_ble_battery", mBattery));
        keep("battery", 10);
    }

    public void sendToReadBLEVersion() {
        broadcast(new Intent(GlobalVariable.READ_BLE_VERSION_ACTION).putExtra("get_ble_version", mVersion));
        keep("version", 7);
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int screenTime, int unit, boolean bright, boolean a,
                                          int stepTarget, boolean male, int age, boolean b, boolean c, int d, int e, boolean f) {
        keep("user", 8, height, weight, stepTarget, male, age, screenTime);
    }

    public void syncAllStepData() {
        keep("sync", 2);
    }

    /** The watch's sports of the last week: their count (90), then one report each (88). */
    public void syncMultipleSportsModes(String since) {
        List<SportsModesInfo> sports = new ArrayList<>();
        for (int day = -6; day <= 0; day++) {
            sports.addAll(UTESQLOperate.getInstance(mContext).querySportsModes(CalendarUtils.getCalendar(day)));
        }
        mHandler.post(() -> {
            callback().OnResultSportsModes(true, 90, 0, sports.size(), null);
            for (SportsModesInfo info : sports) {
                callback().OnResultSportsModes(true, 88, 0, 0, info);
            }
        });
    }

    public void sync24HourRate() {
        keep("sync", 82);
    }

    public void syncAllSleepData() {
        keep("sync", 5);
    }

    public void syncOxygenData() {
        keep("sync", 124);
    }

    public void syncAllBloodPressureData() {
        keep("sync", 47);
    }

    public void sendToSetAlarmCommand(int position, byte week, int hour, int minute, boolean open, int shake) {
        keep("alarm " + position, 28 + position, week, hour, minute, open);
    }

    public void findBand(int times) {
        keep("find", 0, times);
    }

    public void openShakeMode() {
        keep("camera", 57, true);
    }

    public void closeShakeMode() {
        keep("camera", 58, false);
    }

    /** Type 1 is a call (37), the others notifications (36). */
    public void sendTextToBle(String text, int type) {
        keep("text", type == 1 ? 37 : 36, text, type);
    }

    public void sendOffHookCommand() {
        keep("off hook", 0);
    }

    public void sendQQWeChatVibrationCommand(int times) {
        keep("vibration", 0, times);
    }

    public void sendSedentaryRemindCommand(int open, int interval, int startHour, int startMinute, int endHour, int endMinute, boolean lunch) {
        keep("sedentary", open == 1 ? 25 : 26, open, interval, startHour, startMinute, endHour, endMinute);
    }

    public void sendDisturbToBle(boolean a, boolean b, boolean open, int startHour, int startMinute, int endHour, int endMinute) {
        keep("do not disturb", 0, open, startHour, startMinute, endHour, endMinute);
    }

    public void open24HourRate(boolean open) {
        keep("24 hour rate", 89, open);
    }

    public void deleteDevicesAllData() {
        mState.clear();
        keep("reset", 0);
    }

    public void syncBandLanguage(int language) {
        keep("language", 78, language);
    }

    public void syncWeatherToBLEForXiaoYang(SevenDayWeatherInfo info) {
        keep("weather", 51, info);
    }

    /** The watch asks for the face: the dial listener's state 1. */
    public void prepareSendOnlineDialData() {
        keep("dial", 0);
        mHandler.post(() -> dialListener().onState(1));
    }

    /** Takes the face a packet at a time, reporting the share taken, then 2 (taken) or 3 (empty). */
    public void sendOnlineDialData(byte[] data) {
        keep("dial", 0, (Object) data);
        mHandler.post(() -> {
            for (int taken = 4096; taken < data.length + 4096; taken += 4096) {
                mDialProgress.onProgress(Math.min(taken, data.length) * 100 / data.length);
            }
            dialListener().onState(data.length > 0 ? 2 : 3);
        });
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        mDialProgress = listener;
    }

    private BluetoothLeService.OnlineDialListener dialListener() {
        return BLEServiceOperate.getInstance(mContext).getBleService().getOnlineDialListener();
    }

    /** Unit 1 km (27), 2 miles (28). */
    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        keep("units", unit == 1 ? 27 : 28, unit, hourFormat);
    }

    public void sendEndCallToBle(boolean end) {
        keep("end call", 0, end);
    }

    public void sendStopVibrationCommand() {
        keep("stop vibration", 0);
    }
}
