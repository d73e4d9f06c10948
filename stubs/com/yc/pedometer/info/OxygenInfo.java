/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class OxygenInfo {
    private int time;
    private int oxygenValue;
    private String startDate;

    public int getTime() {
        return time;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public String getStartDate() {
        return startDate;
    }
}
