/*
 * Plugs the hand-washing settings into RemindActivity. The flag, the window and the interval
 * stored under "handWashing" are read from SharedPreferencesUtil, and the choices come from
 * INTERVALS. save stores the flag and window, then sends start, end and interval to the watch.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * The hand-washing reminder (TB watches): on or off, its daily window and its interval.
 */
public class HandWashingRemindActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_hand_washing_reminder;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isHandWashingRemind();
    }

    @Override
    protected long[] getStoredWindow() {
        // Start comes first and end second, in the milliseconds that save writes from mStart and
        // mEnd.
        return new long[]{SharedPreferencesUtil.getInstance().getHandWashingStart(), SharedPreferencesUtil.getInstance().getHandWashingEnd()};
    }

    @Override
    protected int getStoredValue() {
        return SharedPreferencesUtil.getInstance().getRemindInterval("handWashing");
    }

    @Override
    protected int[] getValues() {
        return INTERVALS;
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setHandWashingRemind(open, mStart.getTimeInMillis(), mEnd.getTimeInMillis());
        SdkManager.getInstance().handWashingRemind(mStart, mEnd, mValue);
    }
}
