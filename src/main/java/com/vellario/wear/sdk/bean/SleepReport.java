/*
 * Summarises one sleep period as independent fields behind getters and setters: an effectivity
 * flag, heart rate and blood oxygen extremes, start and end times, and several time totals. With
 * no declared constructor, effectivity starts false and every int starts at 0. Nothing here
 * computes or cross-checks any value.
 */
package com.vellario.wear.sdk.bean;

public class SleepReport {

    /**
     * effectivity is only a stored flag; the other getters return their values whether it is true
     * or false.
     */
    private boolean effectivity;

    /**
     * The max and min pairs are set separately, so nothing ensures that maxHR is at least minHR or
     * that maxBloodOxygen is at least minBloodOxygen.
     */
    private int maxHR;
    private int minHR;
    private int maxBloodOxygen;
    private int minBloodOxygen;
    private int endTime;
    /**
     * time and totalTime are separate fields, and neither is computed. totalTime is not checked
     * against the sum of totalSoberTime, totalLightTime and totalDeepTime.
     */
    private int time;
    private int totalSoberTime;
    private int totalLightTime;
    private int totalDeepTime;
    /**
     * startTime and endTime are stored as given; nothing ensures that endTime comes after
     * startTime.
     */
    private int startTime;
    private int totalTime;

    private int bodyVersion;



    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public int getMaxHR() {
        return maxHR;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public int getMinHR() {
        return minHR;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTime() {
        return time;
    }

    public int getTotalDeepTime() {
        return totalDeepTime;
    }

    public int getTotalLightTime() {
        return totalLightTime;
    }

    public int getTotalSoberTime() {
        return totalSoberTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isEffectivity() {
        return effectivity;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setEffectivity(boolean effectivity) {
        this.effectivity = effectivity;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalDeepTime(int totalDeepTime) {
        this.totalDeepTime = totalDeepTime;
    }

    public void setTotalLightTime(int totalLightTime) {
        this.totalLightTime = totalLightTime;
    }

    public void setTotalSoberTime(int totalSoberTime) {
        this.totalSoberTime = totalSoberTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
