/*
 * Assigns NotificationRemindActivity's four view fields from a root view, by default the window's
 * decor view, and clears them again in unbind.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Binds the views of NotificationRemindActivity by id; each lookup throws if the id is missing or of another type.
 */
public class NotificationRemindActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    private NotificationRemindActivity target;

    public NotificationRemindActivity_ViewBinding(NotificationRemindActivity target) {
        // Looks the views up in the activity's whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationRemindActivity_ViewBinding(NotificationRemindActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    }

    @Override
    public void unbind() {
        NotificationRemindActivity target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Using any of these fields after this point throws a NullPointerException.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mBtnKeep = null;
    }
}
