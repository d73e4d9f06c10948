/*
 * Fills six view fields of InformationActivity2 from a layout and clears them again. The
 * constructor looks each id up under a source view and assigns the result to the activity. unbind
 * drops the target reference first and then nulls every field, so a second unbind call throws.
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

import com.lw.linwear.R;

/**
 * Binds the views of InformationActivity2 by id; each lookup throws if the id is missing or of another type.
 */
public class InformationActivity2_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; its null value is what the second-call check tests.
     */
    private InformationActivity2 target;

    /**
     * Uses the decor view as the search root, which needs the content view to be in place already.
     */
    public InformationActivity2_ViewBinding(InformationActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity2_ViewBinding(InformationActivity2 target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the fields still be cleared after this.target is already
        // null.
        InformationActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvContentTitle = null;
        target.mFrameLayout = null;
        target.mBtnKeep = null;
        target.mRelativeLayout = null;
    }
}
