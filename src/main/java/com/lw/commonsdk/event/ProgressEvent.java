package com.lw.commonsdk.event;

/**
 * Progress of a transfer to the watch: type 1 watch face, 2 firmware; code 202 running (content = percent), 200 done, 201 failed (content = message string id).
 */
public class ProgressEvent {
    private int type;
    private int code;
    private int content;

    public ProgressEvent(int type, int code, int content) {
        this.type = type;
        this.code = code;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getContent() {
        return content;
    }
}
