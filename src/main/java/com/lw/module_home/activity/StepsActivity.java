/*
 * Steps detail screen: turns the presenter's day totals and hourly counts into list rows.
 */
package com.lw.module_home.activity;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.models.HourStepsModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of one day: its totals, then each hour that has steps.
 */
public class StepsActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_step;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getStepsData(time);
    }

    @Override
    public void renderStepsData(List<HourStepsModel> hourStepsModels, int sum, float distance, float calories) {
        List<PublicEntity> rows = new ArrayList<>();
        // A zero sum leaves the list empty, so showRows shows the empty state even when hourly
        // entries exist.
        if (sum > 0) {
            String label = SharedPreferencesUtil.getInstance().getLabelDistance();
            rows.add(row(getString(R.string.public_step), String.valueOf(sum)));
            // Distance is shown as given when the label is "km"; otherwise it is multiplied by
            // 62/100. For example, 5.0 with another label prints 3.10 followed by that label.
            rows.add(row(getString(R.string.public_distance), String.format("%.2f", StringUtils.equals(label, "km") ? distance : distance * 62 / 100) + label));
            // Calories are floored, so 123.9 shows as "123kcal".
            rows.add(row(getString(R.string.public_calorie), (int) Math.floor(calories) + "kcal"));
            for (HourStepsModel model : hourStepsModels) {
                if (model.getStep() > 0) {
                    // Hour 7 shows as "07:00", and hours with zero steps are skipped.
                    rows.add(row(String.format("%02d:00", model.getHour()), String.valueOf(model.getStep())));
                }
            }
        }
        showRows(rows);
    }
}
