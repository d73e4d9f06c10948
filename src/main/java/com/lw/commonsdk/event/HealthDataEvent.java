/*
 * Three totals fixed in the constructor, with no setters: steps as an int, distance and calorie as
 * floats. Units are whatever the sender passes.
 */
package com.lw.commonsdk.event;

/**
 * Today's totals reported live by the watch.
 */
public class HealthDataEvent {
    private int totalStep;
    private float totalDistance;
    private float totalCalorie;

    public HealthDataEvent(int totalStep, float totalDistance, float totalCalorie) {
        this.totalStep = totalStep;
        this.totalDistance = totalDistance;
        this.totalCalorie = totalCalorie;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public float getTotalCalorie() {
        return totalCalorie;
    }
}
