/*
 * Blood pressure detail screen: asks the presenter for one day's readings and lists them through
 * showModels.
 */
package com.lw.module_home.activity;

import com.lw.commonsdk.models.PublicListModel;
import com.lw.module_home.R;

import java.util.List;

/**
 * The blood pressure measurements of one day, systolic over diastolic.
 */
public class BloodPressureActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_blood_pressure;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getBloodPressureData(time);
    }

    @Override
    public void renderBloodPressureData(List<PublicListModel> models) {
        // Value2 is printed before value1; for example, value2 120 and value1 80 give "120/80
        // mmHg".
        showModels(models, model -> model.getValue2() + "/" + model.getValue1() + " mmHg");
    }
}
