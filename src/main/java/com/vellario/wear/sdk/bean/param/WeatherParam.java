/*
 * Holds one weather entry as seven plain int fields, filled by the constructor and read or
 * replaced through matching getters and setters. No field is checked or converted, so any range,
 * unit or code meaning comes from whoever builds the object.
 */
package com.vellario.wear.sdk.bean.param;

import java.io.Serializable;

/**
 * Being Serializable, instances can pass through Java serialization, and since every field is a
 * primitive int, all seven fields travel with it.
 */
public class WeatherParam implements Serializable {
    private int index;
    private int day;
    private int weather;
    private int lowestTemperature;
    private int maximumTemperature;
    private int airQuality;
    private int pm25;

    /**
     * Stores each argument as given with no validation, so zero or negative values are kept
     * unchanged.
     */
    public WeatherParam(int index, int day, int weather, int lowestTemperature, int maximumTemperature, int airQuality, int pm25){
        this.index = index;
        this.day = day;
        this.weather = weather;
        this.lowestTemperature = lowestTemperature;
        this.maximumTemperature = maximumTemperature;
        this.airQuality = airQuality;
        this.pm25 = pm25;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public int getDay() {
        return day;
    }

    public int getIndex() {
        return index;
    }

    public int getLowestTemperature() {
        return lowestTemperature;
    }

    public int getMaximumTemperature() {
        return maximumTemperature;
    }

    public int getPm25() {
        return pm25;
    }

    public int getWeather() {
        return weather;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLowestTemperature(int lowestTemperature) {
        this.lowestTemperature = lowestTemperature;
    }

    public void setMaximumTemperature(int maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }
}
