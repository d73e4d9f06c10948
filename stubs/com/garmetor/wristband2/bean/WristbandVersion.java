/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean;

public class WristbandVersion {
    private String app;
    private String project;
    private boolean weatherEnabled;
    private boolean womenHealthyEnabled;
    private boolean extAncsAppleMusicZoomTikTokTelephoneMissed;
    private boolean extStepExtra;
    private boolean extHandWashingReminder;
    private boolean extNotDisturb;
    private boolean temperatureEnabled;
    private boolean pressureEnabled;

    public WristbandVersion() {
    }

    public WristbandVersion(String app, String project, boolean weatherEnabled, boolean womenHealthyEnabled, boolean extAncsAppleMusicZoomTikTokTelephoneMissed, boolean extStepExtra, boolean extHandWashingReminder, boolean extNotDisturb, boolean temperatureEnabled, boolean pressureEnabled) {
        this.app = app;
        this.project = project;
        this.weatherEnabled = weatherEnabled;
        this.womenHealthyEnabled = womenHealthyEnabled;
        this.extAncsAppleMusicZoomTikTokTelephoneMissed = extAncsAppleMusicZoomTikTokTelephoneMissed;
        this.extStepExtra = extStepExtra;
        this.extHandWashingReminder = extHandWashingReminder;
        this.extNotDisturb = extNotDisturb;
        this.temperatureEnabled = temperatureEnabled;
        this.pressureEnabled = pressureEnabled;
    }

    public String getApp() {
        return app;
    }

    public String getProject() {
        return project;
    }

    public boolean isWeatherEnabled() {
        return weatherEnabled;
    }

    public boolean isWomenHealthyEnabled() {
        return womenHealthyEnabled;
    }

    public boolean isExtAncsAppleMusicZoomTikTokTelephoneMissed() {
        return extAncsAppleMusicZoomTikTokTelephoneMissed;
    }

    public boolean isExtStepExtra() {
        return extStepExtra;
    }

    public boolean isExtHandWashingReminder() {
        return extHandWashingReminder;
    }

    public boolean isExtNotDisturb() {
        return extNotDisturb;
    }

    public boolean isTemperatureEnabled() {
        return temperatureEnabled;
    }

    public boolean isPressureEnabled() {
        return pressureEnabled;
    }
}
