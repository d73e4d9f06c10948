package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;

/**
 * The medicine reminder (ZH watches): on or off, its window and how long it rings. Sent only.
 */
public class TakeMedicineRemindActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_take_medicine_reminder;
    }

    @Override
    protected boolean isOpen() {
        return false;
    }

    @Override
    protected long[] getStoredWindow() {
        return new long[]{0, 0};
    }

    @Override
    protected int getStoredValue() {
        return 30;
    }

    @Override
    protected int[] getValues() {
        return new int[]{10, 30, 60};
    }

    @Override
    protected void save(boolean open) {
        SdkManager.getInstance().takeMedicineRemind(open, mStart, mEnd, mValue);
    }
}
