/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean;

public class HealthyDataResult {
    private int heartRate;
    private int oxygen;
    private int diastolicPressure;
    private int systolicPressure;
    private int respiratoryRate;
    private int pressure;
    private float temperatureWrist;
    private float temperatureBody;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(int respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public float getTemperatureWrist() {
        return temperatureWrist;
    }

    public void setTemperatureWrist(float temperatureWrist) {
        this.temperatureWrist = temperatureWrist;
    }

    public float getTemperatureBody() {
        return temperatureBody;
    }

    public void setTemperatureBody(float temperatureBody) {
        this.temperatureBody = temperatureBody;
    }
}
