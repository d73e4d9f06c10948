/*
 * Copies seven views of the weight screen into WeightActivity's fields and clears them again on
 * unbind. The fields are written directly, so in WeightActivity they must stay non-private and
 * have a type the bound view can be assigned to. Each binding can be unbound once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lw.module_home.R;

/**
 * Binds the views of WeightActivity by id; each lookup throws if the id is missing or of another type.
 */
public class WeightActivity_ViewBinding implements Unbinder {
    private WeightActivity target;

    /**
     * For an activity, views are searched from the window's decor view, so the content view must
     * be set before this runs.
     */
    public WeightActivity_ViewBinding(WeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeightActivity_ViewBinding(WeightActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recordRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.weightLineChart, "field 'mChart'", LineChart.class);
        target.mRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'mRecord'", Button.class);
    }

    @Override
    public void unbind() {
        WeightActivity target = this.target;
        // A second unbind fails here rather than clearing fields that a newer binding may have
        // filled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference leaves the activity holding none of these views after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mChart = null;
        target.mRecord = null;
    }
}
