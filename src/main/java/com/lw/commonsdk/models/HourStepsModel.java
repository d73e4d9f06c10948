/*
 * Cannot change once built: the hour and its step count, distance and calories are set only by the
 * constructor, so changed values need a new object.
 */
package com.lw.commonsdk.models;

/**
 * Steps, distance and calories of one hour of the day.
 */
public class HourStepsModel {
    private int hour;
    private int step;
    private float distance;
    private float calories;

    public HourStepsModel(int hour, int step, float distance, float calories) {
        this.hour = hour;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getHour() {
        return hour;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }
}
