/*
 * Groups a header of six ints with a list of ExerciseDetailRecord entries. The constructor sets
 * everything at once, and setters allow later changes to any field.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

public class ExerciseDetail {
    private int time;
    private int bodyVersion;
    private int interval;
    private int effectiveNumber;
    private int recordLength;
    private int type;
    private List<ExerciseDetailRecord> exerciseDetailRecords;

    /**
     * The list is stored as the reference passed in, so later changes the caller makes to that
     * list show through getExerciseDetailRecords.
     */
    public ExerciseDetail(int time, int bodyVersion, int interval, int effectiveNumber, int recordLength, int type, List<ExerciseDetailRecord> exerciseDetailRecords) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.interval = interval;
        this.effectiveNumber = effectiveNumber;
        this.recordLength = recordLength;
        this.type = type;
        this.exerciseDetailRecords = exerciseDetailRecords;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    /**
     * effectiveNumber and recordLength are kept as given; nothing here compares them with the size
     * of exerciseDetailRecords, so code reading the list should bound its loops by the list's own
     * size.
     */
    public int getEffectiveNumber() {
        return effectiveNumber;
    }

    public List<ExerciseDetailRecord> getExerciseDetailRecords() {
        return exerciseDetailRecords;
    }

    public int getRecordLength() {
        return recordLength;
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

    public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }

    public void setExerciseDetailRecords(List<ExerciseDetailRecord> exerciseDetailRecords) {
        this.exerciseDetailRecords = exerciseDetailRecords;
    }

    public void setRecordLength(int recordLength) {
        this.recordLength = recordLength;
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
}
