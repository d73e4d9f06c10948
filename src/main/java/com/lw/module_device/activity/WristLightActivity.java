/*
 * Supplies the raise-to-wake title, stored switch state and stored time window to RemindActivity,
 * and on save writes them back to SharedPreferencesUtil before sending the window to the watch.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * Raise to wake: on or off and the daily window in which it works.
 */
public class WristLightActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_wrist_light;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isWristLight();
    }

    @Override
    protected long[] getStoredWindow() {
        // Start comes first and end second, both as the millisecond values that save stores.
        return new long[]{SharedPreferencesUtil.getInstance().getWristLightStart(), SharedPreferencesUtil.getInstance().getWristLightEnd()};
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setWristLight(open);
        // The window is written to the preferences before the sdk call, as the millisecond times
        // of mStart and mEnd.
        util.setWristLightStart(mStart.getTimeInMillis());
        util.setWristLightEnd(mEnd.getTimeInMillis());
        SdkManager.getInstance().wristLighting(mStart, mEnd);
    }
}
