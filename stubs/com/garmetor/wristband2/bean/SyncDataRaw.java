/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.bean;

import com.garmetor.wristband2.WristbandConfig;

import java.util.List;

/** One kind of synced record: 1 steps, 2 sleep, 3 heart rate, 4 SpO2, 5 blood pressure, 16 sport, -1 today's totals. */
public class SyncDataRaw {
    private int dataType;
    private List<byte[]> datas;
    private WristbandConfig config;

    public SyncDataRaw() {
    }

    public SyncDataRaw(int dataType, List<byte[]> datas, WristbandConfig config) {
        this.dataType = dataType;
        this.datas = datas;
        this.config = config;
    }

    public int getDataType() {
        return dataType;
    }

    public List<byte[]> getDatas() {
        return datas;
    }

    public WristbandConfig getConfig() {
        return config;
    }
}
