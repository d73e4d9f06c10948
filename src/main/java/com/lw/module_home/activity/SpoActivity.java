/*
 * Blood oxygen detail screen: requests one day's readings from the presenter and lists them
 * through showModels.
 */
package com.lw.module_home.activity;

import com.lw.commonsdk.models.PublicListModel;
import com.lw.module_home.R;

import java.util.List;

/**
 * The blood oxygen measurements of one day, newest first.
 */
public class SpoActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_spo;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getSpoData(time, this);
    }

    @Override
    public void renderOxyData(List<PublicListModel> models) {
        // A value1 of 98 shows as "98%".
        showModels(models, model -> model.getValue1() + "%");
    }
}
