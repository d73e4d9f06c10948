/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean;

public class BatteryStatus {
    private boolean charging;
    private int percentage;

    public BatteryStatus() {
    }

    public BatteryStatus(boolean charging, int percentage) {
        this.charging = charging;
        this.percentage = percentage;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getPercentage() {
        return percentage;
    }
}
