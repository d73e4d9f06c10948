/*
 * Connects seven widgets of InformationActivity1 to its fields and later cuts them loose. A
 * constructor looks each one up by id in a view tree and stores it in the activity, and unbind
 * sets the same fields back to null. Construction must come before unbind, and unbind works only
 * once.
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

/**
 * Binds the views of InformationActivity1 by id; each lookup throws if the id is missing or of another type.
 */
public class InformationActivity1_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is null once unbind has run, which marks the
     * binding as spent.
     */
    private InformationActivity1 target;

    /**
     * Searches the window's decor view, so the activity's layout must already be set or every
     * lookup throws.
     */
    public InformationActivity1_ViewBinding(InformationActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public InformationActivity1_ViewBinding(InformationActivity1 target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        // The id here is rl_root_height, not the relative_layout id that InformationActivity2 and
        // WebActivity bind to mRelativeLayout.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_height, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", WheelView.class);
    }

    @Override
    public void unbind() {
        InformationActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvContentTitle = null;
        target.mFrameLayout = null;
        target.mRelativeLayout = null;
        target.mBtnKeep = null;
        target.mWheelView = null;
    }
}
