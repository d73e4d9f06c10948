/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean.data;

import java.io.Serializable;

public class BloodPressureData implements Serializable {
    private long timeStamp;
    private int dbp;
    private int sbp;

    public BloodPressureData() {
    }

    public BloodPressureData(long timeStamp, int dbp, int sbp) {
        this.timeStamp = timeStamp;
        this.dbp = dbp;
        this.sbp = sbp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getDbp() {
        return dbp;
    }

    public int getSbp() {
        return sbp;
    }
}
