/*
 * Binds the feedback record screen's back icon, title, list and refresh layout into
 * FeedbackRecordActivity and nulls them on unbind.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of FeedbackRecordActivity by id; each lookup throws if the id is missing or of another type.
 */
public class FeedbackRecordActivity_ViewBinding implements Unbinder {
    private FeedbackRecordActivity target;

    /**
     * The form used for the activity itself, searching its window's decor view.
     */
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field is written directly, so the activity's fields must be non-private and typed to
     * accept the bound view.
     */
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackRecordActivity target = this.target;
        // Throws on a repeated unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity's four view fields stay null until it is bound again.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSmartRefresh = null;
    }
}
