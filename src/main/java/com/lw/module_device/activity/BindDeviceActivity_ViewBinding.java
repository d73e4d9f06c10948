/*
 * Looks up nine views of BindDeviceActivity and stores them in the activity; these include the
 * state text, an image and the paired success and failure layouts. unbind nulls the same nine
 * fields. Construction comes first, and a binding can be unbound only once, after which the
 * activity's fields no longer point at views.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Binds the views of BindDeviceActivity by id; each lookup throws if the id is missing or of another type.
 */
public class BindDeviceActivity_ViewBinding implements Unbinder {
    private BindDeviceActivity target;

    /**
     * The one-argument form searches the decor view, so the activity's content view must already
     * be set.
     */
    public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order; if one id is missing, the exception leaves the earlier fields assigned
     * and the later ones unset.
     */
    public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        target.mTvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'mTvBindSuccess'", TextView.class);
        target.mTvBindFail = Utils.findRequiredViewAsType(source, R.id.tv_bind_fail, "field 'mTvBindFail'", TextView.class);
        // ll_bind_fail and ll_bind_success are bound as LinearLayout, so changing either to
        // another container type in the layout breaks the binding.
        target.mLlBindFail = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail, "field 'mLlBindFail'", LinearLayout.class);
        target.mLlBindSuccess = Utils.findRequiredViewAsType(source, R.id.ll_bind_success, "field 'mLlBindSuccess'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mBtnKeep = null;
        target.mTvState = null;
        target.mIvImage = null;
        target.mTvBindSuccess = null;
        target.mTvBindFail = null;
        target.mLlBindFail = null;
        target.mLlBindSuccess = null;
    }
}
