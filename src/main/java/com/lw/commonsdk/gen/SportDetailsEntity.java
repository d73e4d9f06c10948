/*
 * Holds one detail record of calories, distance, duration, heart rate and steps as a greenDAO
 * entity. Its sportId ties it to a SportEntity, whose getSportDetails loads all records sharing
 * that id.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SportDetailsEntity {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nullable join key matching SportEntity.id; SportDetailsEntityDao selects on this column to
     * resolve the relationship.
     */
    private Long sportId;
    /**
     * Kept as a float but stored in a REAL column; the DAO binds it widened to double and reads it
     * back with getFloat.
     */
    private float calories;
    private float distance;
    /**
     * Primitive ints default to 0 and are always bound, so DURATION, HEART_RATE and STEPS are
     * never NULL.
     */
    private int duration;
    private int heartRate;
    private int steps;

    public SportDetailsEntity(Long id, Long sportId, float calories, float distance, int duration, int heartRate, int steps) {
        this.id = id;
        this.sportId = sportId;
        this.calories = calories;
        this.distance = distance;
        this.duration = duration;
        this.heartRate = heartRate;
        this.steps = steps;
    }

    public SportDetailsEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSportId() {
        return this.sportId;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public float getCalories() {
        return this.calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
