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
import com.yc.pedometer.info.StepOneHourInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The SDK's store of the records synced from the watch; a host puts them in. */
public class UTESQLOperate {
    private static UTESQLOperate sInstance;
    private final Map<String, List<StepOneHourInfo>> mSteps = new TreeMap<>();
    private final List<Rate24HourDayInfo> mRates = new ArrayList<>();

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTESQLOperate();
        }
        return sInstance;
    }

    /** The host puts the steps of an hour (0 to 23) of a day ("yyyyMMdd"). */
    public void addSteps(String day, int hour, int steps) {
        mSteps.computeIfAbsent(day, d -> new ArrayList<>()).add(new StepOneHourInfo((hour + 1) * 60, steps));
    }

    /** The host puts a heart rate at a minute of a day. */
    public void addRate(String day, int minute, int rate) {
        mRates.add(new Rate24HourDayInfo(day, minute, rate));
    }

    /** A day's totals, by the watch's own rule: 0.7 m a step (in km), 1 kcal per 25 steps. */
    public StepInfo queryStepInfo(String day) {
        int steps = 0;
        for (StepOneHourInfo hour : mSteps.getOrDefault(day, new ArrayList<>())) {
            steps += hour.getStep();
        }
        return new StepInfo(steps, steps * 0.0007f, steps / 25f);
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        List<StepOneDayAllInfo> days = new ArrayList<>();
        for (Map.Entry<String, List<StepOneHourInfo>> day : mSteps.entrySet()) {
            days.add(new StepOneDayAllInfo(day.getKey(), day.getValue()));
        }
        return days;
    }

    public List<SportsModesInfo> querySportsModes(String day) {
        return new ArrayList<>();
    }

    public List<Rate24HourDayInfo> query24HourRateAllInfo() {
        return mRates;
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
