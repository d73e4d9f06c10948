/*
 * Fills seven view fields of ConnectDeviceActivity from a root view, then clears them in unbind.
 * These are the back icon, the connect button, the scan-to-add and search-to-add rows, the connect
 * text and icon, and the title. Only one unbind is allowed per binding; a second throws.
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
 * Binds the views of ConnectDeviceActivity by id; each lookup throws if the id is missing or of another type.
 */
public class ConnectDeviceActivity_ViewBinding implements Unbinder {
    private ConnectDeviceActivity target;

    /**
     * Searches the window's decor view, which holds these views only once the layout has been set.
     */
    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mBtnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'mBtnConnect'", Button.class);
        // The field name drops the ll_ prefix of its id, so a search by the id name alone misses
        // this pairing.
        target.mScanAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_scan_add_device, "field 'mScanAddDevice'", LinearLayout.class);
        target.mSearchAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_search_add_device, "field 'mSearchAddDevice'", LinearLayout.class);
        target.mTvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
        target.mIvConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'mIvConnect'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ConnectDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what lets the null check above detect a repeated unbind.
        this.target = null;

        target.mIvBack = null;
        target.mBtnConnect = null;
        target.mScanAddDevice = null;
        target.mSearchAddDevice = null;
        target.mTvConnect = null;
        target.mIvConnect = null;
        target.mTvTitle = null;
    }
}
