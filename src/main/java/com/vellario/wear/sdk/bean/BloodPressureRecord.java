/*
 * Stores a header of six int fields plus a list of Detail entries, each holding pbMax and pbMin
 * ints and a long utc value. There is no constructor of its own, so every int starts at 0 and
 * details is null until set.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

public class BloodPressureRecord {
    private int time;
    private int bodyVersion;
    private int interval;
    private int number;
    private int length;
    private int type;
    /**
     * Public as well as reachable through getDetails and setDetails, so callers can replace or
     * change the list without going through the setter.
     */
    public List<Detail> details;

    public int getBodyVersion() {
        return bodyVersion;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public int getLength() {
        return length;
    }

    public int getNumber() {
        return number;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getInterval() {
        return interval;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Non-static inner class, so each Detail must be created from an enclosing record, as in
     * record.new Detail().
     */
    public class Detail{
        public int pbMax;
        public int pbMin;
        public long utc;

        public int getPbMax() {
            return pbMax;
        }

        public int getPbMin() {
            return pbMin;
        }

        public long getUtc() {
            return utc;
        }

        public void setPbMax(int pbMax) {
            this.pbMax = pbMax;
        }

        public void setPbMin(int pbMin) {
            this.pbMin = pbMin;
        }

        public void setUtc(long utc) {
            this.utc = utc;
        }
    }
}
