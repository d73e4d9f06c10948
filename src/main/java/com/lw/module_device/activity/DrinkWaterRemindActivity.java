/*
 * Supplies the drink-water settings to the RemindActivity base. The on flag, the stored start and
 * end times and the interval come from SharedPreferencesUtil, and the choices come from INTERVALS.
 * save writes the window and flag back, then sends start, end and interval to the watch through
 * SdkManager.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * The drink-water reminder: on or off, its daily window and its interval.
 */
public class DrinkWaterRemindActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_drink_water_reminder;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isDrinkWaterRemind();
    }

    @Override
    protected long[] getStoredWindow() {
        // Index 0 is the start and index 1 the end, both in the milliseconds that save stores from
        // mStart and mEnd.
        return new long[]{SharedPreferencesUtil.getInstance().getDrinkWaterStart(), SharedPreferencesUtil.getInstance().getDrinkWaterEnd()};
    }

    @Override
    protected int getStoredValue() {
        return SharedPreferencesUtil.getInstance().getRemindInterval("drinkWater");
    }

    @Override
    protected int[] getValues() {
        return INTERVALS;
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setDrinkWaterRemind(open, "", mStart.getTimeInMillis(), mEnd.getTimeInMillis());
        SdkManager.getInstance().drinkWaterRemind(mStart, mEnd, mValue);
    }
}
