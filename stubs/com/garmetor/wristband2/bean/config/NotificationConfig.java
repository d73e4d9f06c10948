/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.config;

/** Which notification kinds the watch shows, one bit each. */
public class NotificationConfig {
    private int flags;

    public void setFlagEnable(int flag, boolean enable) {
        flags = enable ? flags | (1 << flag) : flags & ~(1 << flag);
    }

    public boolean isFlagEnable(int flag) {
        return (flags & (1 << flag)) != 0;
    }
}
