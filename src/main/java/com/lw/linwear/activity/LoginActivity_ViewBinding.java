/*
 * Copies the login screen's views into LoginActivity's fields and clears them again. The
 * constructors look up each id in a root view, which defaults to the window's decor view, and fail
 * through Utils when a view is missing or of the wrong type. unbind nulls the same sixteen fields
 * and works only once.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root, so every id must be present in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named class, and the message
    // names the field that failed.
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'mTvLoginState'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvAnd = Utils.findRequiredViewAsType(source, R.id.tv_and, "field 'mTvAnd'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'mTvOtherLogin'", TextView.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.check_password, "field 'mCheckPassword'", CheckBox.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    // The two password containers are bound as plain View. The activity finds their inner
    // et_password fields itself.
    target.mViewInputPassword = Utils.findRequiredView(source, R.id.view_input_password, "field 'mViewInputPassword'");
    target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'mViewConfirmPassword'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops this object's references to the bound views.
    target.mTvAction = null;
    target.mBack = null;
    target.mIvLogo = null;
    target.mLinearLayout = null;
    target.mTvLoginState = null;
    target.mTvForgetPassword = null;
    target.mEtAccount = null;
    target.mBtnLogin = null;
    target.mTvPrivacyPolicy = null;
    target.mTvAnd = null;
    target.mTvAgreement = null;
    target.mTvOtherLogin = null;
    target.mCheckPassword = null;
    target.mCheckAgreement = null;
    target.mViewInputPassword = null;
    target.mViewConfirmPassword = null;
  }
}
