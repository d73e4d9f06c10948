/*
 * Fills in RemindActivity for automatic health measuring. The switch, start and end times and
 * interval are read from SharedPreferencesUtil. Saving writes all four back, then passes the
 * window and interval to SdkManager.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * Automatic heart rate, SpO2 and blood pressure measuring: on or off, its window and how often.
 */
public class HealthMonitorActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_health_monitor;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isHealthRemind();
    }

    @Override
    protected long[] getStoredWindow() {
        return new long[]{SharedPreferencesUtil.getInstance().getHealthStart(), SharedPreferencesUtil.getInstance().getHealthEnd()};
    }

    @Override
    protected int[] getDefaultHours() {
        // Used only for times stored as 0: the window then runs from 00:00 to 23:00 today.
        return new int[]{0, 23};
    }

    @Override
    protected int getStoredValue() {
        return SharedPreferencesUtil.getInstance().getHealthTime();
    }

    @Override
    protected int[] getValues() {
        return new int[]{10, 30, 60, 120};
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setHealthRemind(open);
        util.setHealthStart(mStart.getTimeInMillis());
        util.setHealthEnd(mEnd.getTimeInMillis());
        // Stored before the send, so the screen reopens on the interval just chosen.
        util.setHealthTime(mValue);
        SdkManager.getInstance().healthMonitor(mStart, mEnd, mValue);
    }
}
