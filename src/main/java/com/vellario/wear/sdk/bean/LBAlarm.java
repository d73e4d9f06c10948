/*
 * Keeps one alarm's settings and state as plain fields that are read and written only through
 * getters and setters, with no checks, conversions or links between fields. The only constructor
 * fills index, isvalied, open, times and weekCode. Every other field starts at Java's default of 0
 * or false until its setter is called.
 */
package com.vellario.wear.sdk.bean;

public class LBAlarm {

    private int index;

    private boolean open; //是否打开

    private int isvalied; //闹钟是否生效

    private int weekCode;

    private int model;

    private int type;

    private String remark; // 备注

    /**
     * remarkLength is stored apart from remark, and setRemark does not update it, so callers must
     * set both to keep them matching.
     */
    private int remarkLength;  //备注长度

    private long times;

    private int alarmState;

    private int hour;

    private int minute;

    private boolean alarmActive;

    private boolean alarmDelayAlert;

    private int year;

    private int month;

    private int day;

    private int shakeType;

    private int alertCount;

    /**
     * alertCount and alertedCount are separate counters; no method here increments, resets or
     * compares them.
     */
    private int alertedCount;

    private int alertIntervalTime;

    private int bodyVersion;


    /**
     * The parameters come in the order index, isvalied, open, times, weekCode, which differs from
     * the field order. index, isvalied and weekCode are all ints, so swapping any two of them
     * still compiles and stores the wrong values. Because this is the only constructor, an LBAlarm
     * cannot be built without these five values, and year, month, day, hour, minute and the alert
     * fields stay 0 until set.
     */
    public LBAlarm(int index, int isvalied, boolean open, long times, int weekCode) {
        this.index = index;
        this.isvalied = isvalied;
        this.open = open;
        this.weekCode = weekCode;
        this.times = times;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public int getAlertCount() {
        return alertCount;
    }

    public int getAlertIntervalTime() {
        return alertIntervalTime;
    }

    public int getAlertedCount() {
        return alertedCount;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getIndex() {
        return index;
    }

    public int getIsvalied() {
        return isvalied;
    }

    public int getMinute() {
        return minute;
    }

    public int getModel() {
        return model;
    }

    public int getMonth() {
        return month;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemarkLength() {
        return remarkLength;
    }

    public int getShakeType() {
        return shakeType;
    }

    public long getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public int getYear() {
        return year;
    }

    public boolean isAlarmActive() {
        return alarmActive;
    }

    public boolean isAlarmDelayAlert() {
        return alarmDelayAlert;
    }

    public boolean isOpen() {
        return open;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public void setAlarmDelayAlert(boolean alarmDelayAlert) {
        this.alarmDelayAlert = alarmDelayAlert;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public void setAlertIntervalTime(int alertIntervalTime) {
        this.alertIntervalTime = alertIntervalTime;
    }

    public void setAlertedCount(int alertedCount) {
        this.alertedCount = alertedCount;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsvalied(int isvalied) {
        this.isvalied = isvalied;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkLength(int remarkLength) {
        this.remarkLength = remarkLength;
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    /**
     * times is a long, unlike the int date and time fields, and it is stored exactly as passed. No
     * relation to year, month, day, hour or minute is enforced.
     */
    public void setTimes(long times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
