/*
 * Stores one exercise summary: a time span, totals, heart rate and stride figures, four float
 * speed values, a list of ExerciseReportDetail entries and four ints for first addresses and total
 * counts. Every value comes in through one 27-argument constructor. Getters and setters then read
 * or replace single fields with no checking and no derived values.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * There is no no-argument constructor, so each instance must be built with all 27 values, zeros
 * included.
 */
public class ExerciseReport {

    /*当前数据的 utc 时间*/
    private int utcTime;
    /*数据体版本*/
    private int bodyVersion;
    /*起始时间，utc*/
    private int beginTime;
    /*结束时间，utc*/
    private int endTime;
    /*运动累计时长*/
    private int totalTime;
    /*累计步数*/
    private int totalStep;
    /*累计卡路里*/
    private int totalCalorie;
    /*累计距离*/
    private int totalDistance;
    /*有轨迹累计距离*/
    private int totalTrackDistance;
    /*运动模式*/
    private int model;
    /*最高心率*/
    private int highHR;
    /*最低心率*/
    private int lowHR;
    /*平均心率*/
    private int avgHR;
    /*最大步幅*/
    private int maxStride;
    /*平均步幅*/
    private int avgStride;
    /*有效动作次数*/
    private int sportCount;
    /*最快配速*/
    private float maxSpeed;
    /*平均配速*/
    private float avgSpeed;
    /*无轨迹平均速度*/
    private float notTrackAvgSpeed;
    /*有轨迹平均速度*/
    private float hasTrackAvgSpeed;
    /*重复运动周期*/
    private int repeatSportWeek;
    /*挥拍次数*/
    private int swingNumber;
    /*运动详情*/
    private List<ExerciseReportDetail> details;
    /*首个运动记录地址*/
    private int firstSportAddress;
    /*首个 Gps 记录地址*/
    private int firstGpsAddress;
    /*Body 总个数*/
    private int totalBodyNumber;
    /*Gps 总个数*/
    private int totalGpsNumber;

    /**
     * Argument order must match the declared field order. Java widens an int argument to float
     * without a cast, so an int placed in one of the four float slots (maxSpeed, avgSpeed,
     * notTrackAvgSpeed, hasTrackAvgSpeed) compiles, while a float placed in an int slot does not.
     * Ints above 16,777,216 may lose precision once widened; for example 16,777,217 becomes
     * 16,777,216.0.
     */
    public ExerciseReport(int utcTime, int bodyVersion, int beginTime, int endTime, int totalTime, int totalStep, int totalCalorie, int totalDistance, int totalTrackDistance, int model, int highHR, int lowHR, int avgHR, int maxStride, int avgStride, int sportCount, float maxSpeed, float avgSpeed, float notTrackAvgSpeed, float hasTrackAvgSpeed, int repeatSportWeek, int swingNumber, List<ExerciseReportDetail> details, int firstSportAddress, int firstGpsAddress, int totalBodyNumber, int totalGpsNumber) {
        this.utcTime = utcTime;
        this.bodyVersion = bodyVersion;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.totalStep = totalStep;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalTrackDistance = totalTrackDistance;
        this.model = model;
        this.highHR = highHR;
        this.lowHR = lowHR;
        this.avgHR = avgHR;
        this.maxStride = maxStride;
        this.avgStride = avgStride;
        this.sportCount = sportCount;
        this.maxSpeed = maxSpeed;
        this.avgSpeed = avgSpeed;
        this.notTrackAvgSpeed = notTrackAvgSpeed;
        this.hasTrackAvgSpeed = hasTrackAvgSpeed;
        this.repeatSportWeek = repeatSportWeek;
        this.swingNumber = swingNumber;
        // details is kept as the caller's list reference, not a copy, so changes to that list
        // after construction show through getDetails.
        this.details = details;
        this.firstSportAddress = firstSportAddress;
        this.firstGpsAddress = firstGpsAddress;
        this.totalBodyNumber = totalBodyNumber;
        this.totalGpsNumber = totalGpsNumber;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public int getAvgStride() {
        return avgStride;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    /**
     * Returns the stored list itself; it is null if null was passed, and callers adding to it
     * change this report's contents.
     */
    public List<ExerciseReportDetail> getDetails() {
        return details;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getFirstGpsAddress() {
        return firstGpsAddress;
    }

    public int getFirstSportAddress() {
        return firstSportAddress;
    }

    /**
     * Returned as stored; nothing computes it from totalTrackDistance or totalTime here.
     */
    public float getHasTrackAvgSpeed() {
        return hasTrackAvgSpeed;
    }

    /**
     * highHR, lowHR and avgHR are independent ints; nothing keeps lowHR <= avgHR <= highHR.
     */
    public int getHighHR() {
        return highHR;
    }

    public int getLowHR() {
        return lowHR;
    }

    /**
     * Stored and returned as given; nothing here derives it from totalDistance and totalTime or
     * checks it against avgSpeed.
     */
    public float getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public int getModel() {
        return model;
    }

    public float getNotTrackAvgSpeed() {
        return notTrackAvgSpeed;
    }

    /**
     * repeatSportWeek is a plain int returned as stored; no week encoding is applied here.
     */
    public int getRepeatSportWeek() {
        return repeatSportWeek;
    }

    public int getSportCount() {
        return sportCount;
    }

    public int getSwingNumber() {
        return swingNumber;
    }

    /**
     * totalBodyNumber is kept as given and is not compared with details.size(), so it can differ
     * from the number of entries in the list.
     */
    public int getTotalBodyNumber() {
        return totalBodyNumber;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    /**
     * totalGpsNumber and firstGpsAddress are plain ints with no link to any other field here.
     */
    public int getTotalGpsNumber() {
        return totalGpsNumber;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalTrackDistance() {
        return totalTrackDistance;
    }

    public int getUtcTime() {
        return utcTime;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    /**
     * Replaces the list reference; the previous list is not cleared or merged.
     */
    public void setDetails(List<ExerciseReportDetail> details) {
        this.details = details;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFirstGpsAddress(int firstGpsAddress) {
        this.firstGpsAddress = firstGpsAddress;
    }

    public void setFirstSportAddress(int firstSportAddress) {
        this.firstSportAddress = firstSportAddress;
    }

    public void setHasTrackAvgSpeed(float hasTrackAvgSpeed) {
        this.hasTrackAvgSpeed = hasTrackAvgSpeed;
    }

    public void setHighHR(int highHR) {
        this.highHR = highHR;
    }

    public void setLowHR(int lowHR) {
        this.lowHR = lowHR;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setNotTrackAvgSpeed(float notTrackAvgSpeed) {
        this.notTrackAvgSpeed = notTrackAvgSpeed;
    }

    public void setRepeatSportWeek(int repeatSportWeek) {
        this.repeatSportWeek = repeatSportWeek;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public void setSwingNumber(int swingNumber) {
        this.swingNumber = swingNumber;
    }

    public void setTotalBodyNumber(int totalBodyNumber) {
        this.totalBodyNumber = totalBodyNumber;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalGpsNumber(int totalGpsNumber) {
        this.totalGpsNumber = totalGpsNumber;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    /**
     * Setting totalTime does not update beginTime or endTime, nor the reverse.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalTrackDistance(int totalTrackDistance) {
        this.totalTrackDistance = totalTrackDistance;
    }

    /**
     * utcTime is separate from beginTime and endTime, and changing it leaves both as they were.
     */
    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }
}
