/*
 * Binds SetReminderActivity's back icon, title, keep button and list by id in the constructor and
 * clears them in unbind; each binding must be unbound at most once.
 */
package com.lw.module_home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;

/**
 * Binds the views of SetReminderActivity by id; each lookup throws if the id is missing or of another type.
 */
public class SetReminderActivity_ViewBinding implements Unbinder {
    private SetReminderActivity target;

    public SetReminderActivity_ViewBinding(SetReminderActivity target) {
        // The activity form searches from the window's decor view, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public SetReminderActivity_ViewBinding(SetReminderActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetReminderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mBtnKeep = null;
        target.mRecyclerView = null;
    }
}
