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

import java.util.List;

/** The stand-in watch hands its records over already parsed: each parser returns them as they are. */
@SuppressWarnings("unchecked")
public class SyncDataParser {

    public static List<StepData> parserStepData(List<?> datas, WristbandConfig config) {
        return (List<StepData>) datas;
    }

    public static List<SportData> parserSportData(List<?> datas, WristbandConfig config) {
        return (List<SportData>) datas;
    }

    public static List<HeartRateData> parserHeartRateData(List<?> datas) {
        return (List<HeartRateData>) datas;
    }

    public static List<SleepData> parserSleepData(List<?> datas, WristbandConfig config) {
        return (List<SleepData>) datas;
    }

    public static List<BloodPressureData> parserBloodPressureData(List<?> datas) {
        return (List<BloodPressureData>) datas;
    }

    public static List<OxygenData> parserOxygenData(List<?> datas) {
        return (List<OxygenData>) datas;
    }

    public static TodayTotalData parserTotalData(List<?> datas) {
        return datas.isEmpty() ? null : (TodayTotalData) datas.get(0);
    }
}
