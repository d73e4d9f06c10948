/*
 * Holds one batch of blood oxygen samples: utc values as longs and readings as ints in spList,
 * plus header ints stored alongside them. All of it is moved through plain accessors without
 * checks.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

public class Spo2Record {

    private int type;

    private int interval;

    private int time;

    private int keepData;

    /**
     * number and length are stored separately from the lists, and nothing here checks them against
     * utc.size() or spList.size().
     */
    private int number;

    private int length;

    private int bodyVersion;

    private List<Long> utc;

    private List<Integer> spList;


    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getKeepData() {
        return keepData;
    }

    public int getLength() {
        return length;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the list that the setter received, not a copy, so a caller's edits change this
     * record's data. It is null until setSpList is called.
     */
    public List<Integer> getSpList() {
        return spList;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<Long> getUtc() {
        return utc;
    }

    public int getInterval() {
        return interval;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setKeepData(int keepData) {
        this.keepData = keepData;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSpList(List<Integer> spList) {
        this.spList = spList;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtc(List<Long> utc) {
        this.utc = utc;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
