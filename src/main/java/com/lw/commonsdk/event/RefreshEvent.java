/*
 * Three constructors fill different subsets. Each sets type and refresh, then either a number or a
 * charging flag and a percentage. Fields a constructor skips keep their defaults, 0 or false.
 */
package com.lw.commonsdk.event;

/**
 * Asks a screen to refresh part of itself (C.REFRESH_* type).
 */
public class RefreshEvent {
    private int type;
    private boolean refresh;
    private int number;
    private boolean charging;
    private int percentage;

    public RefreshEvent(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    /**
     * Leaves charging false and percentage 0.
     */
    public RefreshEvent(int type, boolean refresh, int number) {
        this.type = type;
        this.refresh = refresh;
        this.number = number;
    }

    /**
     * Leaves number at 0.
     */
    public RefreshEvent(int type, boolean refresh, boolean charging, int percentage) {
        this.type = type;
        this.refresh = refresh;
        this.charging = charging;
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getPercentage() {
        return percentage;
    }
}
