/*
 * Binds UserInfoActivity's back icon, title, action text, list, avatar image and the LinearLayout
 * with id user_avatars, and clears them on unbind.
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
 * Binds the views of UserInfoActivity by id; each lookup throws if the id is missing or of another type.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Looks everything up from the window's decor view, so it needs the content view in place.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The two avatar fields come from different ids: mIvAvatars is the ImageView iv_avatars,
        // and mUserAvatars is the LinearLayout user_avatars.
        target.mIvAvatars = Utils.findRequiredViewAsType(source, R.id.iv_avatars, "field 'mIvAvatars'", ImageView.class);
        target.mUserAvatars = Utils.findRequiredViewAsType(source, R.id.user_avatars, "field 'mUserAvatars'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Throws when unbind runs a second time, since target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity keeps none of its six bound views once these lines run.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvAction = null;
        target.mRecyclerView = null;
        target.mIvAvatars = null;
        target.mUserAvatars = null;
    }
}
