/*
 * Fills in RemindActivity for the screen-on time: there are no switch or window rows, only a value
 * row of 5 to 30 seconds. The value is stored in SharedPreferencesUtil, then sent by SdkManager's
 * screenTime, which takes no arguments.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * How long the watch screen stays on, in seconds.
 */
public class ScreenTimeActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_screen_time;
    }

    @Override
    protected boolean isOpen() {
        return true;
    }

    @Override
    protected boolean hasSwitch() {
        return false;
    }

    @Override
    protected boolean hasWindow() {
        return false;
    }

    @Override
    protected long[] getStoredWindow() {
        // Never shown, as hasWindow is false; setTime still sets both Calendars to today at the
        // default hours.
        return new long[]{0, 0};
    }

    @Override
    protected int getStoredValue() {
        return SharedPreferencesUtil.getInstance().getScreenTime();
    }

    @Override
    protected int[] getValues() {
        return new int[]{5, 10, 15, 20, 25, 30};
    }

    @Override
    protected int getValueUnit() {
        return R.string.public_seconds;
    }

    @Override
    protected void save(boolean open) {
        // open is always false here, because hasSwitch is false, and it is not used.
        SharedPreferencesUtil.getInstance().setScreenTime(mValue);
        SdkManager.getInstance().screenTime();
    }
}
