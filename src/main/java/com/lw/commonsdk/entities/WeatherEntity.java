/*
 * Getter-only holder: temperature, high, low and a condition code at the top level, and a forecast
 * list whose entries repeat code, high and low. All values are ints. Nothing here sets them, so
 * missing ones read 0 and a missing forecast reads null.
 */
package com.lw.commonsdk.entities;

import java.util.List;

/**
 * The weather at a place: now, today's range and the next days.
 */
public class WeatherEntity {
    private String city;
    private int temp;
    private int temp_high;
    private int temp_low;
    private int code;
    private List<ForecastBean> forecast;

    public String getCity() {
        return city;
    }

    public int getTemp() {
        return temp;
    }

    public int getTemp_high() {
        return temp_high;
    }

    public int getTemp_low() {
        return temp_low;
    }

    public int getCode() {
        return code;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    public static class ForecastBean {
        private int code;
        private int temp_high;
        private int temp_low;

        public int getCode() {
            return code;
        }

        public int getTemp_high() {
            return temp_high;
        }

        public int getTemp_low() {
            return temp_low;
        }
    }
}
