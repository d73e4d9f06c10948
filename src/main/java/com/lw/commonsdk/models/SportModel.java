/*
 * A mutable list item for a multi-type adapter. The same object carries a sport record's fields,
 * and its type field also serves as the adapter's item type, so setType also changes which row
 * layout shows it.
 */
package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One sport record or type total in a list; item type 1 a row, 2 the empty row.
 */
public class SportModel implements MultiItemEntity {
    /**
     * Boxed Long, null until setId runs.
     */
    private Long id;
    private int type;
    private int sportType;
    private long time;
    private float distance;
    private float calories;
    private int duration;
    private float speed;
    /**
     * Per-record heart-rate samples. The setter keeps the list it is given rather than a copy, so
     * later changes to that list show up here.
     */
    private List<Integer> heartRate;

    public SportModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public List<Integer> getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(List<Integer> heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
