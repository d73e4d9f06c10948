/*
 * Looks up HomeFragment's close icon, guide row, list and refresh layout in the given view,
 * assigns them to its fields, and on unbind clears them and the held target.
 */
package com.lw.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of HomeFragment by id; each lookup throws if the id is missing or of another type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * This is the only constructor because a fragment has no window of its own; source must be the
     * inflated fragment view that contains all four ids.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mIvClose'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'mLinearLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Throws on a repeated unbind, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mLinearLayout = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
