/*
 * One instance, created when the class loads, holds a SharedPreferences that init() must set
 * before any getter or setter runs; until then each call throws a NullPointerException. Every
 * getter supplies its own default for an absent key, so a fresh install reads values such as 60
 * for intervals, 8000 steps, "175cm" and "70.0kg". Setters use apply(), which changes the
 * in-memory values at once and writes the file in the background, so a read right after a set sees
 * the new value. Grouped setters put several keys through one editor so they change together.
 */
package com.lw.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and account state, kept in one SharedPreferences file. Each value is stored
 * under the name of its getter and setter, so what one screen sets another reads.
 */
public class SharedPreferencesUtil {
    /**
     * Name of the preferences file; values written under one name are not seen under another.
     */
    private static final String NAME = "linwear";
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    private SharedPreferences mPreferences;

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the application context, so the stored preferences hold no activity; a second call
     * binds the same file again.
     */
    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A fresh editor per call, so each setter is its own write.
     */
    private SharedPreferences.Editor edit() {
        return mPreferences.edit();
    }

    public String getAccessToken() {
        return mPreferences.getString("accessToken", "");
    }

    public String getBluetoothAddress() {
        return mPreferences.getString("bluetoothAddress", "");
    }

    public String getConnectName() {
        return mPreferences.getString("connectName", "");
    }

    /**
     * 0 until a connection state is stored.
     */
    public int getConnectState() {
        return mPreferences.getInt("connectState", 0);
    }

    public String getCoolHotAddress() {
        return mPreferences.getString("coolHotAddress", "");
    }

    public String getDeviceNum() {
        return mPreferences.getString("deviceNum", "");
    }

    /**
     * 0 when never set; setDueDate writes it.
     */
    public long getDueDate() {
        return mPreferences.getLong("dueDate", 0L);
    }

    /**
     * 0 when no feedback time has been stored.
     */
    public long getFeedbackLastTime() {
        return mPreferences.getLong("feedbackLastTime", 0L);
    }

    /** The interval a reminder ("sit", "drinkWater", "handWashing") last went to the watch with. */
    public int getRemindInterval(String remind) {
        // The key is the reminder name plus "Interval": "sit" reads "sitInterval", and an unknown
        // name reads the default 60.
        return mPreferences.getInt(remind + "Interval", 60);
    }

    /**
     * Same key rule as the getter, so any new name makes a new key.
     */
    public void setRemindInterval(String remind, int value) {
        edit().putInt(remind + "Interval", value).apply();
    }

    /**
     * 60 when never set, the same default as the reminder intervals.
     */
    public int getHealthTime() {
        return mPreferences.getInt("healthTime", 60);
    }

    public String getLabel() {
        return mPreferences.getString("label", "");
    }

    /**
     * The unit labels default to "km" and "kg".
     */
    public String getLabelDistance() {
        return mPreferences.getString("labelDistance", "km");
    }

    public String getLabelWeight() {
        return mPreferences.getString("labelWeight", "kg");
    }

    /**
     * Coordinates are kept as text from String.valueOf of a double; both read "0" until a position
     * is stored.
     */
    public String getLat() {
        return mPreferences.getString("lat", "0");
    }

    public String getLng() {
        return mPreferences.getString("lng", "0");
    }

    /**
     * Menstrual defaults when never set: advance 1, days 5, interval 28, latest 0, mode 0, remind
     * time 8.
     */
    public int getMenstrualAdvance() {
        return mPreferences.getInt("menstrualAdvance", 1);
    }

    public int getMenstrualDays() {
        return mPreferences.getInt("menstrualDays", 5);
    }

    public int getMenstrualInterval() {
        return mPreferences.getInt("menstrualInterval", 28);
    }

    public long getMenstrualLatest() {
        return mPreferences.getLong("menstrualLatest", 0L);
    }

    public int getMenstrualMode() {
        return mPreferences.getInt("menstrualMode", 0);
    }

    public int getMenstrualRemindTime() {
        return mPreferences.getInt("menstrualRemindTime", 8);
    }

    public String getNewVersion() {
        return mPreferences.getString("newVersion", "");
    }

    public int getNowStep() {
        return mPreferences.getInt("nowStep", 0);
    }

    /**
     * Written only together with the menstrual reminder, in setMenstrualRemind.
     */
    public int getPregnancyRemindType() {
        return mPreferences.getInt("pregnancyRemindType", 0);
    }

    public int getScreenTime() {
        return mPreferences.getInt("screenTime", 5);
    }

    /**
     * BleMessageQueue compares this with C.HOT_SDK when it was built without a UTE write command.
     */
    public int getSdkType() {
        return mPreferences.getInt("sdkType", 0);
    }

    /**
     * Key "uUID"; empty until DeviceUuidFactory stores one, and that empty value is what makes it
     * store one.
     */
    public String getUUID() {
        return mPreferences.getString("uUID", "");
    }

    public String getUpdateVersionUrl() {
        return mPreferences.getString("updateVersionUrl", "");
    }

    public String getUserAccount() {
        return mPreferences.getString("userAccount", "");
    }

    public String getUserAvatars() {
        return mPreferences.getString("userAvatars", "");
    }

    public long getUserBirthday() {
        return mPreferences.getLong("userBirthday", 0L);
    }

    /**
     * Goal defaults: 300 for calories, 5 for distance, 8000 steps.
     */
    public int getUserFlagCal() {
        return mPreferences.getInt("userFlagCal", 300);
    }

    public int getUserFlagDistance() {
        return mPreferences.getInt("userFlagDistance", 5);
    }

    public int getUserFlagStep() {
        return mPreferences.getInt("userFlagStep", 8000);
    }

    /**
     * Height and weight are text with the unit appended; weight keeps one decimal in its default.
     */
    public String getUserHeight() {
        return mPreferences.getString("userHeight", "175cm");
    }

    public String getUserId() {
        return mPreferences.getString("userId", "");
    }

    public String getUserName() {
        return mPreferences.getString("userName", "");
    }

    public int getUserSex() {
        return mPreferences.getInt("userSex", 1);
    }

    public String getUserToken() {
        return mPreferences.getString("userToken", "");
    }

    public String getUserWeight() {
        return mPreferences.getString("userWeight", "70.0kg");
    }

    /**
     * The key starts with a digit; true, the default, means 24-hour time until set otherwise.
     */
    public boolean is24TimeStyle() {
        return mPreferences.getBoolean("24TimeStyle", true);
    }

    public boolean isCentigradeUnit() {
        return mPreferences.getBoolean("centigradeUnit", true);
    }

    public boolean isDndRemind() {
        return mPreferences.getBoolean("dndRemind", false);
    }

    public boolean isDrinkWaterRemind() {
        return mPreferences.getBoolean("drinkWaterRemind", false);
    }

    /**
     * True until setFirstInstall(false) is called.
     */
    public boolean isFirstInstall() {
        return mPreferences.getBoolean("firstInstall", true);
    }

    public boolean isHandWashingRemind() {
        return mPreferences.getBoolean("handWashingRemind", false);
    }

    public boolean isHealthRemind() {
        return mPreferences.getBoolean("healthRemind", false);
    }

    /**
     * Key "login"; reads false until setLogin(true) is called.
     */
    public boolean isLogin() {
        return mPreferences.getBoolean("login", false);
    }

    public boolean isLunchBreakRemind() {
        return mPreferences.getBoolean("lunchBreakRemind", false);
    }

    public boolean isMenstrualRemind() {
        return mPreferences.getBoolean("menstrualRemind", false);
    }

    /**
     * LinWearUtil.isNotification checks this before any per-app switch; with the default false no
     * app notification passes.
     */
    public boolean isNotificationRemind() {
        return mPreferences.getBoolean("notificationRemind", false);
    }

    public boolean isOvulationEndReminder() {
        return mPreferences.getBoolean("ovulationEndReminder", false);
    }

    public boolean isOvulationPeakReminder() {
        return mPreferences.getBoolean("ovulationPeakReminder", false);
    }

    public boolean isOvulationReminder() {
        return mPreferences.getBoolean("ovulationReminder", false);
    }

    public boolean isSitting() {
        return mPreferences.getBoolean("sitting", false);
    }

    public boolean isUnbind() {
        return mPreferences.getBoolean("unbind", false);
    }

    public boolean isUpgradeFail() {
        return mPreferences.getBoolean("upgradeFail", false);
    }

    public boolean isUserInfo() {
        return mPreferences.getBoolean("userInfo", false);
    }

    public boolean isWristLight() {
        return mPreferences.getBoolean("wristLight", false);
    }

    public void set24TimeStyle(boolean value) {
        edit().putBoolean("24TimeStyle", value).apply();
    }

    public void setBindDevice(boolean value) {
        edit().putBoolean("bindDevice", value).apply();
    }

    /**
     * Read by getBluetoothAddress, empty text when never set.
     */
    public void setBluetoothAddress(String value) {
        edit().putString("bluetoothAddress", value).apply();
    }

    public void setCentigradeUnit(boolean value) {
        edit().putBoolean("centigradeUnit", value).apply();
    }

    public void setConnectName(String value) {
        edit().putString("connectName", value).apply();
    }

    public void setConnectState(int value) {
        edit().putInt("connectState", value).apply();
    }

    public void setCoolHotAddress(String value) {
        edit().putString("coolHotAddress", value).apply();
    }

    /**
     * Read by getDeviceNum, empty text when never set.
     */
    public void setDeviceNum(String value) {
        edit().putString("deviceNum", value).apply();
    }

    /**
     * The dnd window is kept as two longs, read back by getDndStart and getDndEnd, 0 when never
     * set.
     */
    public void setDndEnd(long value) {
        edit().putLong("dndEnd", value).apply();
    }

    public void setDndRemind(boolean value) {
        edit().putBoolean("dndRemind", value).apply();
    }

    public void setDndStart(long value) {
        edit().putLong("dndStart", value).apply();
    }

    public void setDueDate(long value) {
        edit().putLong("dueDate", value).apply();
    }

    public void setFeedbackLastTime(long value) {
        edit().putLong("feedbackLastTime", value).apply();
    }

    public void setFirstInstall(boolean value) {
        edit().putBoolean("firstInstall", value).apply();
    }

    public void setHealthEnd(long value) {
        edit().putLong("healthEnd", value).apply();
    }

    public void setHealthRemind(boolean value) {
        edit().putBoolean("healthRemind", value).apply();
    }

    public void setHealthStart(long value) {
        edit().putLong("healthStart", value).apply();
    }

    public void setLogin(boolean value) {
        edit().putBoolean("login", value).apply();
    }

    /**
     * Read by getMenstrualLatest, 0 when never set.
     */
    public void setMenstrualLatest(long value) {
        edit().putLong("menstrualLatest", value).apply();
    }

    public void setNewVersion(String value) {
        edit().putString("newVersion", value).apply();
    }

    public void setNotificationRemind(boolean value) {
        edit().putBoolean("notificationRemind", value).apply();
    }

    public void setNowStep(int value) {
        edit().putInt("nowStep", value).apply();
    }

    /**
     * Takes effect for the next task a BleMessageQueue without a write command runs, since it
     * reads the type anew for each task.
     */
    public void setSdkType(int value) {
        edit().putInt("sdkType", value).apply();
    }

    public void setSitEnd(long value) {
        edit().putLong("sitEnd", value).apply();
    }

    public void setSitStart(long value) {
        edit().putLong("sitStart", value).apply();
    }

    public void setSitting(boolean value) {
        edit().putBoolean("sitting", value).apply();
    }

    public void setUnbind(boolean value) {
        edit().putBoolean("unbind", value).apply();
    }

    public void setUpdateVersionUrl(String value) {
        edit().putString("updateVersionUrl", value).apply();
    }

    public void setUserAccount(String value) {
        edit().putString("userAccount", value).apply();
    }

    public void setUserAvatars(String value) {
        edit().putString("userAvatars", value).apply();
    }

    /**
     * Stored as given; getUserBirthday returns 0 until set.
     */
    public void setUserBirthday(long value) {
        edit().putLong("userBirthday", value).apply();
    }

    public void setUserHeight(String value) {
        edit().putString("userHeight", value).apply();
    }

    public void setUserId(String value) {
        edit().putString("userId", value).apply();
    }

    public void setUserInfo(boolean value) {
        edit().putBoolean("userInfo", value).apply();
    }

    public void setUserJoinTime(long value) {
        edit().putLong("userJoinTime", value).apply();
    }

    public void setUserName(String value) {
        edit().putString("userName", value).apply();
    }

    /**
     * Read by getUserSex, 1 when never set.
     */
    public void setUserSex(int value) {
        edit().putInt("userSex", value).apply();
    }

    public void setUserToken(String value) {
        edit().putString("userToken", value).apply();
    }

    /**
     * Text including the unit, like the "70.0kg" default of getUserWeight.
     */
    public void setUserWeight(String value) {
        edit().putString("userWeight", value).apply();
    }

    /**
     * Stored under "wristLight", read by isWristLight with default false; its window uses
     * setWristLightStart and setWristLightEnd.
     */
    public void setWristLight(boolean value) {
        edit().putBoolean("wristLight", value).apply();
    }

    public void setWristLightEnd(long value) {
        edit().putLong("wristLightEnd", value).apply();
    }

    public void setWristLightStart(long value) {
        edit().putLong("wristLightStart", value).apply();
    }

    /**
     * Same "uUID" key as getUUID; DeviceUuidFactory calls it only while the stored value is empty.
     */
    public void setUUID(String value) {
        edit().putString("uUID", value).apply();
    }

    public void setMenstrualDays(int value) {
        edit().putInt("menstrualDays", value).apply();
    }

    public void setMenstrualInterval(int value) {
        edit().putInt("menstrualInterval", value).apply();
    }

    /**
     * Read by getMenstrualMode, 0 when never set.
     */
    public void setMenstrualMode(int value) {
        edit().putInt("menstrualMode", value).apply();
    }

    /**
     * Stored as text; LinWearUtil.getLocation writes longitude here and latitude through setLat.
     */
    public void setLng(String value) {
        edit().putString("lng", value).apply();
    }

    public void setLat(String value) {
        edit().putString("lat", value).apply();
    }

    /**
     * Switch, days text and both times go through one editor and one apply(), so they change
     * together.
     */
    public void setDrinkWaterRemind(boolean open, String days, long start, long end) {
        edit().putBoolean("drinkWaterRemind", open).putString("drinkWaterDays", days)
                .putLong("drinkWaterStart", start).putLong("drinkWaterEnd", end).apply();
    }

    /**
     * Switch and both times change together; this reminder has no days value.
     */
    public void setHandWashingRemind(boolean open, long start, long end) {
        edit().putBoolean("handWashingRemind", open).putLong("handWashingStart", start).putLong("handWashingEnd", end).apply();
    }

    /**
     * Parameter and key names differ: advance goes to "menstrualAdvance", remindTime to
     * "menstrualRemindTime".
     */
    public void setMenstrualRemind(boolean open, int advance, int pregnancyRemindType, int remindTime) {
        edit().putBoolean("menstrualRemind", open).putInt("menstrualAdvance", advance)
                .putInt("pregnancyRemindType", pregnancyRemindType).putInt("menstrualRemindTime", remindTime).apply();
    }

    /**
     * All three switches change together in one apply().
     */
    public void setOvulationReminder(boolean reminder, boolean peakReminder, boolean endReminder) {
        edit().putBoolean("ovulationReminder", reminder).putBoolean("ovulationPeakReminder", peakReminder)
                .putBoolean("ovulationEndReminder", endReminder).apply();
    }

    /**
     * Each start and end time below reads 0 when never set.
     */
    public long getSitStart() {
        return mPreferences.getLong("sitStart", 0L);
    }

    public long getSitEnd() {
        return mPreferences.getLong("sitEnd", 0L);
    }

    public long getDndStart() {
        return mPreferences.getLong("dndStart", 0L);
    }

    public long getDndEnd() {
        return mPreferences.getLong("dndEnd", 0L);
    }

    public long getHealthStart() {
        return mPreferences.getLong("healthStart", 0L);
    }

    public long getHealthEnd() {
        return mPreferences.getLong("healthEnd", 0L);
    }

    public long getWristLightStart() {
        return mPreferences.getLong("wristLightStart", 0L);
    }

    public long getWristLightEnd() {
        return mPreferences.getLong("wristLightEnd", 0L);
    }

    public long getDrinkWaterStart() {
        return mPreferences.getLong("drinkWaterStart", 0L);
    }

    public long getDrinkWaterEnd() {
        return mPreferences.getLong("drinkWaterEnd", 0L);
    }

    public long getHandWashingStart() {
        return mPreferences.getLong("handWashingStart", 0L);
    }

    public long getHandWashingEnd() {
        return mPreferences.getLong("handWashingEnd", 0L);
    }

    /**
     * Read by getHealthTime, 60 when never set.
     */
    public void setHealthTime(int value) {
        edit().putInt("healthTime", value).apply();
    }

    /**
     * Read by getScreenTime, 5 when never set.
     */
    public void setScreenTime(int value) {
        edit().putInt("screenTime", value).apply();
    }
}
