/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class SevenDayWeatherInfo {
    private String cityName;
    private String todayWeatherCode;
    private int todayTmpCurrent;
    private int todayTmpMax;
    private int todayTmpMin;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setTodayWeatherCode(String todayWeatherCode) {
        this.todayWeatherCode = todayWeatherCode;
    }

    public void setTodayTmpCurrent(int todayTmpCurrent) {
        this.todayTmpCurrent = todayTmpCurrent;
    }

    public void setTodayTmpMax(int todayTmpMax) {
        this.todayTmpMax = todayTmpMax;
    }

    public void setTodayTmpMin(int todayTmpMin) {
        this.todayTmpMin = todayTmpMin;
    }
}
