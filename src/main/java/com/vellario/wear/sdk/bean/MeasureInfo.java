/*
 * Carries one snapshot of body readings, activity totals, sleep totals and battery level as
 * independent fields behind plain getters and setters. It has no declared constructor, so a new
 * instance starts with every int at 0 and gpsSpeed at 0.0. Nothing here computes one field from
 * another: whatever fills the bean is responsible for keeping counts, sums, averages and extremes
 * consistent. An unset field reads the same as a real zero reading.
 */
package com.vellario.wear.sdk.bean;

public class MeasureInfo {

    private int reliability;

    /**
     * Each reading group has its own count field (hrNumber, bloodOxygenNumber, bpNumber) next to
     * its sum and average fields. These are all set separately, so avgHR is not recomputed when
     * sumHR or hrNumber changes, and no division by a zero count ever happens in this class.
     */
    private int hrNumber;
    private int hr;
    private int maxHR;
    private int minHR;
    private int sumHR;
    private int avgHR;
    /**
     * hrLevel and bloodOxygenLevel are plain ints; this class does not derive them from hr or
     * bloodOxygen.
     */
    private int hrLevel;

    private int bloodOxygenNumber;
    private int bloodOxygen;
    private int maxBloodOxygen;
    private int minBloodOxygen;
    private int sumBloodOxygen;
    private int avgBloodOxygen;
    private int bloodOxygenLevel;

    /**
     * The blood pressure group has no max, min or level fields, unlike the heart rate and blood
     * oxygen groups.
     */
    private int bpNumber;
    /**
     * DBP and SBP are upper-case field names, so their accessors are getDBP, setDBP, getSBP and
     * setSBP. JavaBeans introspection keeps a name whose first two letters are capitals unchanged,
     * so bean mapping tools see these properties as DBP and SBP.
     */
    private int DBP;
    private int SBP;
    private int sumDBP;
    private int sumSBP;
    private int avgDBP;
    private int avgSBP;

    /**
     * step, distance and doneTargetStep are independent of sumDistance, so setting distance leaves
     * sumDistance unchanged.
     */
    private int step;
    private int distance;
    private int doneTargetStep;

    private int calorie;

    private int dayActivityNumber;

    private int dayExerciseTime;

    private int sumDistance;

    private int sleepTime;

    private int startSleepTime;

    private int endSleepTime;

    /**
     * pace and gpsPace are ints while gpsSpeed is a double, so only the speed field can keep
     * fractional values.
     */
    private int pace;

    private int gpsPace;

    private double gpsSpeed;

    private int batteryLevel;

    /**
     * These sleep sums are independent of sleepTime, startSleepTime and endSleepTime. Nothing
     * checks that deep, light and awake times add up to sleepTime, or that endSleepTime comes
     * after startSleepTime.
     */
    private int sumSleepDeepTime;

    private int sumSleepLightTime;

    private int sumSleepAwakeTime;

    private int sumSleepLatency;

    /**
     * sumExerciseTime, sumViolentExerciseTime and dayExerciseTime are separate ints, and none is
     * derived from another.
     */
    private int sumExerciseTime;

    private int sumViolentExerciseTime;

    private int sumSittingTime;

    private int meditationTime;

    /**
     * sittingAvgStep is stored as given rather than computed from sumSittingTime or step.
     */
    private int sittingAvgStep;

    /**
     * bodyVersion is a plain int set by whoever fills the bean; it does not change how any other
     * field is stored or returned.
     */
    private int bodyVersion;



    /**
     * The getters return field values directly, with no range checks and no defaults beyond the 0
     * that an unset field holds.
     */
    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getBloodOxygenLevel() {
        return bloodOxygenLevel;
    }

    public int getBloodOxygenNumber() {
        return bloodOxygenNumber;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public int getBpNumber() {
        return bpNumber;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDBP() {
        return DBP;
    }

    public int getDayActivityNumber() {
        return dayActivityNumber;
    }

    public int getDayExerciseTime() {
        return dayExerciseTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getDoneTargetStep() {
        return doneTargetStep;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public int getGpsPace() {
        return gpsPace;
    }

    /**
     * Returns the double as stored; an unset value reads 0.0, which cannot be told apart from a
     * real zero speed.
     */
    public double getGpsSpeed() {
        return gpsSpeed;
    }

    public int getHr() {
        return hr;
    }

    public int getHrLevel() {
        return hrLevel;
    }

    public int getHrNumber() {
        return hrNumber;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public int getMaxHR() {
        return maxHR;
    }

    public int getMeditationTime() {
        return meditationTime;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public int getMinHR() {
        return minHR;
    }

    public int getPace() {
        return pace;
    }

    public int getReliability() {
        return reliability;
    }

    public int getSBP() {
        return SBP;
    }

    public int getSittingAvgStep() {
        return sittingAvgStep;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public int getStep() {
        return step;
    }

    public int getSumBloodOxygen() {
        return sumBloodOxygen;
    }

    public int getSumDBP() {
        return sumDBP;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public int getSumExerciseTime() {
        return sumExerciseTime;
    }

    public int getSumHR() {
        return sumHR;
    }

    public int getSumSBP() {
        return sumSBP;
    }

    public int getSumSittingTime() {
        return sumSittingTime;
    }

    public int getSumSleepAwakeTime() {
        return sumSleepAwakeTime;
    }

    public int getSumSleepDeepTime() {
        return sumSleepDeepTime;
    }

    public int getSumSleepLatency() {
        return sumSleepLatency;
    }

    public int getSumSleepLightTime() {
        return sumSleepLightTime;
    }

    public int getSumViolentExerciseTime() {
        return sumViolentExerciseTime;
    }

    /**
     * The setters accept any int, including negative values, and overwrite the field without
     * touching the related sums, averages or counts.
     */
    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodOxygenLevel(int bloodOxygenLevel) {
        this.bloodOxygenLevel = bloodOxygenLevel;
    }

    public void setBloodOxygenNumber(int bloodOxygenNumber) {
        this.bloodOxygenNumber = bloodOxygenNumber;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setBpNumber(int bpNumber) {
        this.bpNumber = bpNumber;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public void setDayActivityNumber(int dayActivityNumber) {
        this.dayActivityNumber = dayActivityNumber;
    }

    public void setDayExerciseTime(int dayExerciseTime) {
        this.dayExerciseTime = dayExerciseTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDoneTargetStep(int doneTargetStep) {
        this.doneTargetStep = doneTargetStep;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public void setGpsPace(int gpsPace) {
        this.gpsPace = gpsPace;
    }

    public void setGpsSpeed(double gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setHrLevel(int hrLevel) {
        this.hrLevel = hrLevel;
    }

    public void setHrNumber(int hrNumber) {
        this.hrNumber = hrNumber;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public void setMeditationTime(int meditationTime) {
        this.meditationTime = meditationTime;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public void setSittingAvgStep(int sittingAvgStep) {
        this.sittingAvgStep = sittingAvgStep;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSumBloodOxygen(int sumBloodOxygen) {
        this.sumBloodOxygen = sumBloodOxygen;
    }

    public void setSumDBP(int sumDBP) {
        this.sumDBP = sumDBP;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public void setSumExerciseTime(int sumExerciseTime) {
        this.sumExerciseTime = sumExerciseTime;
    }

    public void setSumHR(int sumHR) {
        this.sumHR = sumHR;
    }

    public void setSumSBP(int sumSBP) {
        this.sumSBP = sumSBP;
    }

    public void setSumSittingTime(int sumSittingTime) {
        this.sumSittingTime = sumSittingTime;
    }

    public void setSumSleepAwakeTime(int sumSleepAwakeTime) {
        this.sumSleepAwakeTime = sumSleepAwakeTime;
    }

    public void setSumSleepDeepTime(int sumSleepDeepTime) {
        this.sumSleepDeepTime = sumSleepDeepTime;
    }

    public void setSumSleepLatency(int sumSleepLatency) {
        this.sumSleepLatency = sumSleepLatency;
    }

    public void setSumSleepLightTime(int sumSleepLightTime) {
        this.sumSleepLightTime = sumSleepLightTime;
    }

    public void setSumViolentExerciseTime(int sumViolentExerciseTime) {
        this.sumViolentExerciseTime = sumViolentExerciseTime;
    }
}
