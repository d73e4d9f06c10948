/*
 * Fills the annotated fields of BackgroundProcessActivity from a root view, and unbind clears them
 * again.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Binds the views of BackgroundProcessActivity by id; each lookup throws if the id is missing or of another type.
 */
public class BackgroundProcessActivity_ViewBinding implements Unbinder {
    private BackgroundProcessActivity target;

    public BackgroundProcessActivity_ViewBinding(BackgroundProcessActivity target) {
        // For an activity the root is its window's decor view, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BackgroundProcessActivity_ViewBinding(BackgroundProcessActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if the lookup fails.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        BackgroundProcessActivity target = this.target;
        // A second unbind fails at once rather than clearing things silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity afterwards.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mBtnKeep = null;
        target.mBtnNext = null;
    }
}
