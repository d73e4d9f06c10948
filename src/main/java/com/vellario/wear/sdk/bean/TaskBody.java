package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.ifs.BaseCallback;

/**
 * One queued big-data request: its frame bytes, its callback and the time window that the record
 * parsers filter on.
 */
public class TaskBody {
    private BaseCallback callback;
    private byte[] data;
    private long startTime;
    private long endTime;

    public BaseCallback getCallback() {
        return callback;
    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
