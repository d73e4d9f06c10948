/*
 * Fills in RemindActivity for the sitting reminder. The switch and window come from
 * SharedPreferencesUtil, the starting interval from its getRemindInterval with the key "sit", and
 * the choices are the shared INTERVALS of 30 to 120 minutes. Saving writes the switch and window,
 * then passes the window and interval to SdkManager.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * The sedentary reminder: on or off, its daily window and how long sitting counts.
 */
public class LongSitRemindActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_long_sit_reminder;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isSitting();
    }

    @Override
    protected long[] getStoredWindow() {
        return new long[]{SharedPreferencesUtil.getInstance().getSitStart(), SharedPreferencesUtil.getInstance().getSitEnd()};
    }

    @Override
    protected int[] getDefaultHours() {
        // With nothing stored, the reminder starts as 09:00 to 18:00 today.
        return new int[]{9, 18};
    }

    @Override
    protected int getStoredValue() {
        return SharedPreferencesUtil.getInstance().getRemindInterval("sit");
    }

    @Override
    protected int[] getValues() {
        return INTERVALS;
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setSitting(open);
        util.setSitStart(mStart.getTimeInMillis());
        util.setSitEnd(mEnd.getTimeInMillis());
        SdkManager.getInstance().sitRemind(mStart, mEnd, mValue);
    }
}
