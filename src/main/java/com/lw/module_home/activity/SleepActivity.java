/*
 * Sleep detail screen: turns the summary SleepModel from the presenter into five fixed rows. The
 * per-record list it also receives is not displayed.
 */
package com.lw.module_home.activity;

import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;

import java.util.Arrays;
import java.util.List;

/**
 * The sleep of one day: its span, the time in each phase and its rating.
 */
public class SleepActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_sleep;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getSleepData(time, this);
    }

    @Override
    public void renderSleepData(List<SleepModel> entities, SleepModel mModel) {
        // There are always five rows: the start-to-end span in style 4 with total sleep, then
        // deep, light and wake durations, then the state label with its time. Because the list is
        // never empty, showRows never shows the empty state here, and a null summary throws a
        // NullPointerException.
        showRows(Arrays.asList(
                row(DateUtil.format(mModel.getStartTime(), 4) + " - " + DateUtil.format(mModel.getEndTime(), 4), mModel.getTotalSleep()),
                row(getString(R.string.public_deep_sleep), mModel.getDeepSleep()),
                row(getString(R.string.public_light_sleep), mModel.getLightSleep()),
                row(getString(R.string.public_wake_sleep), mModel.getWakeSleep()),
                row(mModel.getSleepState(), mModel.getSleepTime())));
    }
}
