/*
 * Carries only whether the save succeeded, fixed when the event is built.
 */
package com.lw.commonsdk.event;

/**
 * The profile was saved.
 */
public class UserInfoEvent {
    private boolean success;

    public UserInfoEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
