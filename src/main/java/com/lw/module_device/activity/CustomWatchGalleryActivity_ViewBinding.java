/*
 * Binds nine views of CustomWatchGalleryActivity into its fields, and unbind resets them to null.
 * These are the title bar, a horizontal and a regular RecyclerView, the watch face and style
 * images, a sync button and a relative layout. A binding is built once and unbound at most once.
 */
package com.lw.module_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_device.R;

/**
 * Binds the views of CustomWatchGalleryActivity by id; each lookup throws if the id is missing or of another type.
 */
public class CustomWatchGalleryActivity_ViewBinding implements Unbinder {
    private CustomWatchGalleryActivity target;

    /**
     * Searches the decor view, so it belongs after the activity's layout is set; otherwise the
     * first lookup throws.
     */
    public CustomWatchGalleryActivity_ViewBinding(CustomWatchGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomWatchGalleryActivity_ViewBinding(CustomWatchGalleryActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
        // horizontal_recycler_view and recycler_view are two separate lists; each id maps to its
        // own field.
        target.mHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'mHorizontalRecyclerView'", RecyclerView.class);
        target.mIvWatchFace = Utils.findRequiredViewAsType(source, R.id.iv_watch_face, "field 'mIvWatchFace'", ImageView.class);
        target.mIvWatchStyle = Utils.findRequiredViewAsType(source, R.id.iv_watch_style, "field 'mIvWatchStyle'", ImageView.class);
        // The sync button uses the btn_keep id that other screens bind as mBtnKeep, so the layout
        // id, not the field name, decides the match.
        target.mSyncButton = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mSyncButton'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomWatchGalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, the activity keeps no references to the views, which can then be collected
        // with the view tree.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvAction = null;
        target.mHorizontalRecyclerView = null;
        target.mIvWatchFace = null;
        target.mIvWatchStyle = null;
        target.mSyncButton = null;
        target.mRecyclerView = null;
        target.mRelativeLayout = null;
    }
}
