/*
 * Stores a header of time, bodyVersion, interval, effectiveNumber, recordLength and type, plus two
 * lists: hrList of Integer values and hrListTime of Long values. The constructor sets all eight
 * fields, and each one also has a setter.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * time and interval are long here, unlike the int time fields of the other records, so values
 * above Integer.MAX_VALUE fit.
 */
public class HeartRateRecord {
    private long time;
    private int bodyVersion;
    private long interval;
    private int effectiveNumber;
    private int recordLength;
    private int type;
    /**
     * hrList and hrListTime are separate lists; nothing here keeps their sizes equal, so code
     * pairing element i of each should check both sizes first.
     */
    private List<Integer> hrList;
    private List<Long> hrListTime;

    /**
     * Both lists are stored as the references passed in, so later changes by the caller show
     * through the getters.
     */
    public HeartRateRecord(long time, int bodyVersion, long interval, int effectiveNumber, int recordLength, int type, List<Integer> hrList, List<Long> hrListTime) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.interval = interval;
        this.effectiveNumber = effectiveNumber;
        this.recordLength = recordLength;
        this.type = type;
        this.hrList = hrList;
        this.hrListTime = hrListTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getEffectiveNumber() {
        return effectiveNumber;
    }

    /**
     * Elements are boxed Integer, so unboxing a null element to int throws NullPointerException.
     */
    public List<Integer> getHrList() {
        return hrList;
    }

    public List<Long> getHrListTime() {
        return hrListTime;
    }

    public int getRecordLength() {
        return recordLength;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }

    public void setHrList(List<Integer> hrList) {
        this.hrList = hrList;
    }

    public void setHrListTime(List<Long> hrListTime) {
        this.hrListTime = hrListTime;
    }

    public void setRecordLength(int recordLength) {
        this.recordLength = recordLength;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
