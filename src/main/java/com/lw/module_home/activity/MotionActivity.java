/*
 * Sport detail screen: swaps MotionAdapter in as the list adapter and fills it with the SportModel
 * list the presenter returns for the shown day.
 */
package com.lw.module_home.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.models.SportModel;
import com.lw.module_home.R;
import com.lw.module_home.adapter.MotionAdapter;

import java.util.List;

/**
 * The sport records of one day, newest first, as MotionAdapter shows them.
 */
public class MotionActivity extends HealthDetailActivity {

    /**
     * Created with the activity, so it already exists when the base initialize calls getAdapter.
     */
    private final MotionAdapter mMotionAdapter = new MotionAdapter();

    @Override
    protected int getTitleId() {
        return R.string.public_motion;
    }

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        return mMotionAdapter;
    }

    @Override
    protected void load(long time) {
        mRequestPresenter.getSportData(time);
    }

    @Override
    public void renderSportData(List<SportModel> sportModels) {
        // Records go straight to this adapter rather than through showRows, so this path sets
        // neither the empty state nor complete.
        mMotionAdapter.setList(sportModels);
    }
}
