/*
 * Heart rate detail screen: requests one day's data from the presenter and lists each measurement
 * in bpm.
 */
package com.lw.module_home.activity;

import com.lw.commonsdk.models.PublicListModel;
import com.lw.module_home.R;

import java.util.List;

/**
 * The heart rate measurements of one day.
 */
public class HeartRateActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_pulse;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getHeartRateData(time, this);
    }

    @Override
    public void renderHeartRateData(List<PublicListModel> entities) {
        // A value1 of 72 shows as "72 bpm"; rows whose type is not 1 are dropped by showModels.
        showModels(entities, model -> model.getValue1() + " bpm");
    }
}
