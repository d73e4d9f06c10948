/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.WristbandConfig;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TodayTotalData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the records out of a sync's packets: the stand-in watch sends one serialized record a packet. */
@SuppressWarnings("unchecked")
public class SyncDataParser {

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandConfig config) {
        return read(datas);
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandConfig config) {
        return read(datas);
    }

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        return read(datas);
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandConfig config) {
        return read(datas);
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        return read(datas);
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        return read(datas);
    }

    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        return datas.isEmpty() ? null : SyncDataParser.<TodayTotalData>read(datas).get(0);
    }

    private static <T> List<T> read(List<byte[]> packets) {
        List<T> records = new ArrayList<>();
        for (byte[] packet : packets) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(packet))) {
                records.add((T) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalArgumentException("not a record of this watch", e);
            }
        }
        return records;
    }
}
