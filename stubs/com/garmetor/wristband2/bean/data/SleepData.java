/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.data;

import java.io.Serializable;
import java.util.List;

public class SleepData implements Serializable {
    private long timeStamp;
    private List<SleepItemData> items;

    public SleepData() {
    }

    public SleepData(long timeStamp, List<SleepItemData> items) {
        this.timeStamp = timeStamp;
        this.items = items;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<SleepItemData> getItems() {
        return items;
    }
}
