package com.lw.commonsdk.event;

/**
 * An action started on the watch (C.RECEIVE_*), e.g. 8 take a picture.
 */
public class ReceiveEvent {
    private int type;

    public ReceiveEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
