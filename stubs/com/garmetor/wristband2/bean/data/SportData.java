/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.data;

import java.io.Serializable;
import java.util.List;

public class SportData implements Serializable {
    private long timeStamp;
    private int sportType;
    private float distance;
    private float calories;
    private int steps;
    private int duration;
    private List<SportItem> items;

    public SportData() {
    }

    public SportData(long timeStamp, int sportType, float distance, float calories, int steps, int duration, List<SportItem> items) {
        this.timeStamp = timeStamp;
        this.sportType = sportType;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
        this.duration = duration;
        this.items = items;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getSportType() {
        return sportType;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getDuration() {
        return duration;
    }

    public List<SportItem> getItems() {
        return items;
    }
}
