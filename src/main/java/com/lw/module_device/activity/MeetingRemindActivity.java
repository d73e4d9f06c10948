package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;

/**
 * The meeting reminder (ZH watches): on or off and the meeting time (the start of the window). Sent only.
 */
public class MeetingRemindActivity extends RemindActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_meeting_reminder;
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
    protected void save(boolean open) {
        SdkManager.getInstance().meetingRemind(open, mStart);
    }
}
