/*
 * Binds InformationActivity4's eight view fields, including both weight wheels, from a root view
 * and clears them on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or
 * the view has the wrong type, so the inflated layout must provide every id used here.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lw.linwear.R;

public class InformationActivity4_ViewBinding implements Unbinder {
    private InformationActivity4 target;

    public InformationActivity4_ViewBinding(InformationActivity4 target) {
        // Searches from the window's decor view, which only contains these views once the content
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity4_ViewBinding(InformationActivity4 target, View source) {
        this.target = target;

        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
        // Both wheels are required, since the activity configures them directly in initialize.
        target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.wheel_view1, "field 'mWheelView1'", WheelView.class);
        target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.wheel_view2, "field 'mWheelView2'", WheelView.class);
    }

    @Override
    public void unbind() {
        InformationActivity4 target = this.target;
        // Calling unbind twice throws. The target reference is dropped before the fields are
        // nulled, so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelativeLayout = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvContentTitle = null;
        target.mBtnKeep = null;
        target.mLabel = null;
        target.mWheelView1 = null;
        target.mWheelView2 = null;
    }
}
