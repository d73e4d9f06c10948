/*
 * Binds AboutActivity's back icon, title, logo and two text fields from its layout and clears them
 * on unbind.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Binds the views of AboutActivity by id; each lookup throws if the id is missing or of another type.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Uses the window's decor view, which holds the layout once setContentView has run.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        // The field name and the id differ here; the view bound is the one with id
        // tv_app_android_version, whatever the field is called.
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_android_version, "field 'mTvAppName'", TextView.class);
        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Fails on a second unbind; target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five references are dropped, so the activity keeps none of these views after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvLogo = null;
        target.mTvAppName = null;
        target.mTvAppVersion = null;
    }
}
