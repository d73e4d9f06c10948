/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.SevenDayWeatherInfo;

/**
 * The commands to the watch. The stand-in keeps the last command it was given; the watch itself
 * is not there to answer.
 */
public class WriteCommandToBLE {
    public interface WatchSyncProgressListener {
        void onProgress(int progress);
    }

    private static WriteCommandToBLE sInstance;
    private Object mLastCommand;

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WriteCommandToBLE();
        }
        return sInstance;
    }

    private void keep(Object command) {
        mLastCommand = command;
    }

    public void sendToReadBLEBattery() {
        keep("battery");
    }

    public void sendToReadBLEVersion() {
        keep("version");
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int screenTime, int unit, boolean bright, boolean a,
                                          int stepTarget, boolean male, int age, boolean b, boolean c, int d, int e, boolean f) {
        keep(new int[]{height, weight, age});
    }

    public void syncAllStepData() {
        keep("steps");
    }

    public void syncMultipleSportsModes(String since) {
        keep(since);
    }

    public void sync24HourRate() {
        keep("rate");
    }

    public void syncAllSleepData() {
        keep("sleep");
    }

    public void syncOxygenData() {
        keep("oxygen");
    }

    public void syncAllBloodPressureData() {
        keep("bp");
    }

    public void sendToSetAlarmCommand(int position, byte week, int hour, int minute, boolean open, int shake) {
        keep(new int[]{position, week, hour, minute});
    }

    public void findBand(int times) {
        keep("find");
    }

    public void openShakeMode() {
        keep("camera on");
    }

    public void closeShakeMode() {
        keep("camera off");
    }

    public void sendTextToBle(String text, int type) {
        keep(text);
    }

    public void sendOffHookCommand() {
        keep("off hook");
    }

    public void sendQQWeChatVibrationCommand(int times) {
        keep(times);
    }

    public void sendSedentaryRemindCommand(int open, int interval, int startHour, int startMinute, int endHour, int endMinute, boolean lunch) {
        keep(new int[]{open, interval});
    }

    public void sendDisturbToBle(boolean a, boolean b, boolean open, int startHour, int startMinute, int endHour, int endMinute) {
        keep(open);
    }

    public void open24HourRate(boolean open) {
        keep(open);
    }

    public void deleteDevicesAllData() {
        keep("reset");
    }

    public void syncBandLanguage(int language) {
        keep(language);
    }

    public void syncWeatherToBLEForXiaoYang(SevenDayWeatherInfo info) {
        keep(info);
    }

    public void prepareSendOnlineDialData() {
        keep("dial");
    }

    public void sendOnlineDialData(byte[] data) {
        keep(data);
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
    }

    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        keep(new int[]{unit, hourFormat});
    }

    public void sendEndCallToBle(boolean end) {
        keep(end);
    }

    public void sendStopVibrationCommand() {
        keep("stop vibration");
    }
}
