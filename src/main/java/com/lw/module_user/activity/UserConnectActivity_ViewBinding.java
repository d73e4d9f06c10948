/*
 * Binds the nineteen views of UserConnectActivity: back icon, action text and icon, title, five
 * check boxes, two layouts, two text inputs, five plain views and the keep button. Unbind clears
 * each of them. Most lookups check the view's type, but five use the untyped lookup.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * Binds the views of UserConnectActivity by id; each lookup throws if the id is missing or of another type.
 */
public class UserConnectActivity_ViewBinding implements Unbinder {
    private UserConnectActivity target;

    public UserConnectActivity_ViewBinding(UserConnectActivity target) {
        // For the activity's own window; its decor view must already contain the content view.
        this(target, target.getWindow().getDecorView());
    }

    public UserConnectActivity_ViewBinding(UserConnectActivity target, View source) {
        this.target = target;

        // Fields are assigned directly, so each must stay non-private in UserConnectActivity and
        // have a type that the lookup's result can be assigned to.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The five check boxes are bound one field per id. Adding another needs a lookup here and
        // a matching clear in unbind.
        target.mCheckNotConnect = Utils.findRequiredViewAsType(source, R.id.check_not_connect, "field 'mCheckNotConnect'", CheckBox.class);
        target.mCheckNotAutoConnect = Utils.findRequiredViewAsType(source, R.id.check_not_auto_connect, "field 'mCheckNotAutoConnect'", CheckBox.class);
        target.mCheckNotBgConnect = Utils.findRequiredViewAsType(source, R.id.check_not_bg_connect, "field 'mCheckNotBgConnect'", CheckBox.class);
        target.mCheckNotNotify = Utils.findRequiredViewAsType(source, R.id.check_not_notify, "field 'mCheckNotNotify'", CheckBox.class);
        target.mCheckOther = Utils.findRequiredViewAsType(source, R.id.check_other, "field 'mCheckOther'", CheckBox.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.mEtConnectDescription = Utils.findRequiredViewAsType(source, R.id.et_connect_description, "field 'mEtConnectDescription'", EditText.class);
        // These five use findRequiredView without a class, so only presence is checked. The field
        // receives a plain View and must have a type a View can be assigned to, such as View.
        target.mDisconnectTime = Utils.findRequiredView(source, R.id.disconnect_time, "field 'mDisconnectTime'");
        target.mKillApp = Utils.findRequiredView(source, R.id.kill_app, "field 'mKillApp'");
        target.mDisconnectReboot = Utils.findRequiredView(source, R.id.disconnect_reboot, "field 'mDisconnectReboot'");
        target.mPowerSaving = Utils.findRequiredView(source, R.id.power_saving, "field 'mPowerSaving'");
        target.mSelfStarting = Utils.findRequiredView(source, R.id.self_starting, "field 'mSelfStarting'");
        // This second EditText is distinct from mEtConnectDescription; each is found by its own
        // id.
        target.mEtSupDescription = Utils.findRequiredViewAsType(source, R.id.et_sup_description, "field 'mEtSupDescription'", EditText.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    }

    @Override
    public void unbind() {
        UserConnectActivity target = this.target;
        // Refuses a second unbind; target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every one of the nineteen fields bound above is cleared here, in the same order.
        target.mIvBack = null;
        target.mTvAction = null;
        target.mIvAction = null;
        target.mTvTitle = null;
        target.mCheckNotConnect = null;
        target.mCheckNotAutoConnect = null;
        target.mCheckNotBgConnect = null;
        target.mCheckNotNotify = null;
        target.mCheckOther = null;
        target.mRelativeLayout = null;
        target.mLinearLayout = null;
        target.mEtConnectDescription = null;
        target.mDisconnectTime = null;
        target.mKillApp = null;
        target.mDisconnectReboot = null;
        target.mPowerSaving = null;
        target.mSelfStarting = null;
        target.mEtSupDescription = null;
        target.mBtnKeep = null;
    }
}
