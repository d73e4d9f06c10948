/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class BPVOneDayInfo {
    private int bloodPressureTime;
    private int lowBloodPressure;
    private int hightBloodPressure;

    public int getBloodPressureTime() {
        return bloodPressureTime;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public int getHightBloodPressure() {
        return hightBloodPressure;
    }
}
