package com.lw.commonsdk.event;

/**
 * The watch link changed: 1 connected, 2 disconnected, 3 connecting.
 */
public class ConnectedStateEvent {
    private int state;

    public ConnectedStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
