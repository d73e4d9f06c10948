package com.vellario.wear.sdk.bean;

/**
 * One split of an exercise report: distance and time of that split.
 */
public class ExerciseReportDetail {
    private int distance;
    private int sportsTime;

    public ExerciseReportDetail(int distance, int sportsTime) {
        this.distance = distance;
        this.sportsTime = sportsTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getSportsTime() {
        return sportsTime;
    }
}
