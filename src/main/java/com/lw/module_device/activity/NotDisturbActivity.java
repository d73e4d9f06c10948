/*
 * Fills in RemindActivity for do not disturb. The switch and window are read from and written to
 * SharedPreferencesUtil. Saving passes only the two times to SdkManager, since getValues stays
 * null and the screen has no value row.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

/**
 * Do not disturb: on or off and its nightly window (the end may be earlier than the start).
 */
public class NotDisturbActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_not_disturb;
    }

    @Override
    protected boolean isOpen() {
        return SharedPreferencesUtil.getInstance().isDndRemind();
    }

    @Override
    protected long[] getStoredWindow() {
        return new long[]{SharedPreferencesUtil.getInstance().getDndStart(), SharedPreferencesUtil.getInstance().getDndEnd()};
    }

    @Override
    protected int[] getDefaultHours() {
        // Unset times default to 23:00 and 07:00 on today's date, so the end lies before the start
        // on the same day.
        return new int[]{23, 7};
    }

    @Override
    protected void save(boolean open) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setDndRemind(open);
        util.setDndStart(mStart.getTimeInMillis());
        util.setDndEnd(mEnd.getTimeInMillis());
        SdkManager.getInstance().dnd(mStart, mEnd);
    }
}
