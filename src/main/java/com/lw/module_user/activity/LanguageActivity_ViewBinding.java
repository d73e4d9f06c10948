/*
 * Binds six views of LanguageActivity: the back icon, the title, the list, and the views with ids
 * tv_type, iv_select and root. Unbind clears all six.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Binds the views of LanguageActivity by id; each lookup throws if the id is missing or of another type.
 */
public class LanguageActivity_ViewBinding implements Unbinder {
    private LanguageActivity target;

    public LanguageActivity_ViewBinding(LanguageActivity target) {
        // Looks views up in the window's decor view, so it must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        this.target = target;

        // Each assignment writes the activity's field directly, so those fields cannot be private.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LanguageActivity target = this.target;
        // A second unbind fails here since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping all six references leaves no views held by the activity after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvType = null;
        target.mIvSelect = null;
        target.mRoot = null;
    }
}
