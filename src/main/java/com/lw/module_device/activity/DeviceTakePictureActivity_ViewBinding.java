/*
 * Binds DeviceTakePictureActivity's back icon, title and shutter button by id and clears them in
 * unbind, which throws if run twice.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Binds the views of DeviceTakePictureActivity by id; each lookup throws if the id is missing or of another type.
 */
public class DeviceTakePictureActivity_ViewBinding implements Unbinder {
    private DeviceTakePictureActivity target;

    /**
     * Searches the decor view, so the layout must be set first.
     */
    public DeviceTakePictureActivity_ViewBinding(DeviceTakePictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceTakePictureActivity_ViewBinding(DeviceTakePictureActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The shutter button is found under the shared btn_keep id.
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    }

    @Override
    public void unbind() {
        DeviceTakePictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once this is null, the activity holds no view references and this binding cannot be
        // reused.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mBtnKeep = null;
    }
}
