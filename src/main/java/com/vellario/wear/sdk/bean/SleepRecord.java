/*
 * Describes one sleep period by its start, end and utcTime values, deep and light totals, a count,
 * and an optional list of Detail entries that each pair a status with a time. All values are
 * stored as given, and details stays null until it is assigned.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

public class SleepRecord {

    /**
     * Detail is a non-static inner class, so each instance must be created through an enclosing
     * SleepRecord, as in record.new Detail(). Its public fields can also be read or written
     * without the accessors.
     */
    public  class Detail {
        public int status;
        public int time;

        public int getStatus() {
            return status;
        }

        public int getTime() {
            return time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(int time) {
            this.time = time;
        }

    }

    private int utcTime;

    private int endTime;

    private int number;

    private int bodyVersion;

    private int startTime;

    private int deepTime;

    private int lightTime;

    /**
     * details is public and is also exposed by getDetails and setDetails, which pass the same list
     * reference. A change made through one path is therefore seen through the others.
     */
    public List<Detail> details;


    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getNumber() {
        return number;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getUtcTime() {
        return utcTime;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }
}
