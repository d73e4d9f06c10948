/*
 * Binds InformationActivity3's nine view fields by id from a root view and clears them again on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
 * or the view has another type, so the inflated layout must contain every id. rl_root_height fills
 * mRelativeLayout, while relative_layout fills mRootRelativeLayout.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lw.linwear.R;

public class InformationActivity3_ViewBinding implements Unbinder {
    private InformationActivity3 target;

    public InformationActivity3_ViewBinding(InformationActivity3 target) {
        // Uses the activity window's decor view as the search root, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity3_ViewBinding(InformationActivity3 target, View source) {
        this.target = target;

        target.mRootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRootRelativeLayout'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_height, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", WheelView.class);
    }

    @Override
    public void unbind() {
        InformationActivity3 target = this.target;
        // A second unbind call fails fast. The target is cleared before the fields are nulled, so
        // the binding holds no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootRelativeLayout = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvContentTitle = null;
        target.mFrameLayout = null;
        target.mRelativeLayout = null;
        target.mBtnKeep = null;
        target.mLabel = null;
        target.mWheelView = null;
    }
}
