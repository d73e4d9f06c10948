/*
 * A row that cannot change once built, made through one of two constructors; the shorter one is
 * for rows that carry a single reading.
 */
package com.lw.commonsdk.models;

/**
 * One record row of a health list: type 1 data, 2 empty; kind 1 heart rate, 2 SpO2, 3 blood pressure.
 */
public class PublicListModel {
    private Long time;
    private int value1;
    private int value2;
    private int type;
    private int kind;

    public Long getTime() {
        return time;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Delegates with value2 set to 0, so (t, 72, 1, 1) gives value1 72 and value2 0.
     */
    public PublicListModel(Long time, int value, int type, int kind) {
        this(time, value, 0, type, kind);
    }

    public PublicListModel(Long time, int value1, int value2, int type, int kind) {
        this.time = time;
        this.value1 = value1;
        this.value2 = value2;
        this.type = type;
        this.kind = kind;
    }
}
