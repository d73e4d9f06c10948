/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class SportsModesInfo {
    private String startDateTime;
    private String endDateTime;
    private float bleSportsDistance;
    private int currentSportsModes;
    private float bleSportsCalories;
    private int bleStepCount;
    private String bleAllRate;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public float getBleSportsDistance() {
        return bleSportsDistance;
    }

    public int getCurrentSportsModes() {
        return currentSportsModes;
    }

    public float getBleSportsCalories() {
        return bleSportsCalories;
    }

    public int getBleStepCount() {
        return bleStepCount;
    }

    public String getBleAllRate() {
        return bleAllRate;
    }
}
