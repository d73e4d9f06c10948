/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;

import java.util.ArrayList;
import java.util.List;

/** The SDK's store of synced records; the stand-in watch has synced none. */
public class UTESQLOperate {
    private static UTESQLOperate sInstance;

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTESQLOperate();
        }
        return sInstance;
    }

    public StepInfo queryStepInfo(String day) {
        return null;
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        return new ArrayList<>();
    }

    public List<SportsModesInfo> querySportsModes(String day) {
        return new ArrayList<>();
    }

    public List<Rate24HourDayInfo> query24HourRateAllInfo() {
        return new ArrayList<>();
    }

    public SleepTimeInfo querySleepInfo(String day) {
        return null;
    }

    public List<OxygenInfo> queryOxygenDate(String day) {
        return new ArrayList<>();
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String day) {
        return new ArrayList<>();
    }
}
