/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class Rate24HourDayInfo {
    private String calendar;
    private int time;
    private int rate;

    public Rate24HourDayInfo(String calendar, int time, int rate) {
        this.calendar = calendar;
        this.time = time;
        this.rate = rate;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }
}
