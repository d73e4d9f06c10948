package com.lw.commonsdk.event;

import java.util.List;

/**
 * Data arrived from the watch: state 1 done, 0 nothing new; the home cards to reload.
 */
public class SyncDataEvent {
    private int state;
    private List<Integer> refreshCard;

    public SyncDataEvent(int state, List<Integer> refreshCard) {
        this.state = state;
        this.refreshCard = refreshCard;
    }

    public int getState() {
        return state;
    }

    public List<Integer> getRefreshCard() {
        return refreshCard;
    }
}
