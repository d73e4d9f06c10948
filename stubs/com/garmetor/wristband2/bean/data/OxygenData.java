/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.data;

import java.io.Serializable;

public class OxygenData implements Serializable {
    private long timeStamp;
    private int oxygen;

    public OxygenData() {
    }

    public OxygenData(long timeStamp, int oxygen) {
        this.timeStamp = timeStamp;
        this.oxygen = oxygen;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getOxygen() {
        return oxygen;
    }
}
