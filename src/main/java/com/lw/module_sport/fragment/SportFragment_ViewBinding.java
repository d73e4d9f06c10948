/*
 * Assigns SportFragment's list and refresh layout from its inflated view and clears both on
 * unbind.
 */
package com.lw.module_sport.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_sport.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of SportFragment by id; each lookup throws if the id is missing or of another type.
 */
public class SportFragment_ViewBinding implements Unbinder {
    private SportFragment target;

    /**
     * Needs the fragment's inflated root view, because a fragment has no window to search.
     */
    public SportFragment_ViewBinding(SportFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SportFragment target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields means the fragment no longer refers to these views.
        target.mRecyclerView = null;
        target.mSmartRefresh = null;
    }
}
