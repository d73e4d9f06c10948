/*
 * Connects HealthDetailActivity's seven view fields to layout ids in the constructor and clears
 * them in unbind. The layout in use must contain all seven ids, including views a screen may leave
 * hidden, such as tv_action, or binding fails at once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

/**
 * Binds the views of HealthDetailActivity by id; each lookup throws if the id is missing or of another type.
 */
public class HealthDetailActivity_ViewBinding implements Unbinder {
    private HealthDetailActivity target;

    public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public HealthDetailActivity_ViewBinding(HealthDetailActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mIvPrevious = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        // The field mRecyclerView is bound to id rv_view, not to an id of the same name.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HealthDetailActivity target = this.target;
        // Target is cleared before the fields, so any later unbind throws rather than touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIvPrevious = null;
        target.mIvNext = null;
        target.mTvDate = null;
        target.mRecyclerView = null;
    }
}
