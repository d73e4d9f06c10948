/*
 * Sets a new password for an account using a code. The account and code arrive as intent extras;
 * the new password must pass LinWearUtil.isPassword and match the confirmation before the
 * presenter changes it. On success, a popup offers to log in with the new password. The
 * presenter's login result lands in renderUserInfo, which stores the session in preferences and
 * opens either the welcome screen or the main screen.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

public class ResetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_input_password)
    View mViewInputPassword;
    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    private EditText mInputPassword, mConfirmPassword;

    private String mAccount;
    private CustomPopupWindow mCustomPopupWindow;

    /**
     * Adds both of the extras that initialize and the confirm button read; starting the activity
     * any other way leaves the account and code unset.
     */
    public static Intent newIntent(Context context, String account, String code) {

        return new Intent(context, ResetPasswordActivity.class)
                .putExtra(C.EXT_LOGIN_ACCOUNT, account)
                .putExtra(C.EXT_LOGIN_CODE, code);
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Request progress is shown in a dialog with an empty message.
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_reset_password);

        mBtnKeep.setText(R.string.public_confirm);

        // Both included layouts use the same et_password id, so each field is looked up inside its
        // own container.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mConfirmPassword = mViewConfirmPassword.findViewById(R.id.et_password);
        mInputPassword.setHint(R.string.public_enter_a_new_password);
        mConfirmPassword.setHint(R.string.public_confirm_the_new_password_again);

        mAccount = getStringExtra(C.EXT_LOGIN_ACCOUNT);
        mBtnKeep.setOnClickListener(v -> {
            String password = mInputPassword.getText().toString().trim();
            // Only the first password is validated, and the confirmation must equal it after both
            // are trimmed. For example, "abc123 " and "abc123" match.
            if (LinWearUtil.isPassword(password)) {
                if (StringUtils.equals(password, mConfirmPassword.getText().toString().trim())) {
                    // The code is read from the intent at click time and sent together with the
                    // account and the new password.
                    mRequestPresenter.changePassword(mAccount, password, getStringExtra(C.EXT_LOGIN_CODE));
                } else {
                    ToastUtils.showShort(R.string.public_if_the_password_is_inconsistent);
                }
            } else {
                ToastUtils.showShort(R.string.public_the_password_must_begin_with_a_letter);
            }
        });
    }

    @Override
    public void changePasswordSuccess() {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_change_password_hint))
                .customListener(contentView -> {
                    Button btnKeep = contentView.findViewById(R.id.btn_login);
                    // Logs in with the trimmed text now in the first field, and renderUserInfo
                    // handles the result.
                    btnKeep.setOnClickListener(v -> mRequestPresenter.login(mAccount, mInputPassword.getText().toString().trim()));
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
    }

    @Override
    public void renderUserInfo(UserInfoEntity userInfoEntity) {
        // mCustomPopupWindow is only set in changePasswordSuccess, so this method expects that
        // call to have come first.
        mCustomPopupWindow.dismiss();
        // Names the log file after the user id and then stores the session fields.
        LogUtils.getConfig().setFilePrefix(userInfoEntity.getUserId());
        SharedPreferencesUtil.getInstance().setLogin(true);
        SharedPreferencesUtil.getInstance().setUserToken(userInfoEntity.getToken());
        SharedPreferencesUtil.getInstance().setUserAccount(userInfoEntity.getUsername());
        SharedPreferencesUtil.getInstance().setUserId(userInfoEntity.getUserId());
        SharedPreferencesUtil.getInstance().setUserName(userInfoEntity.getNickname());
        SharedPreferencesUtil.getInstance().setUserAvatars(userInfoEntity.getAvatar());
        // A false user-info flag opens the welcome screen and a true one opens the main screen;
        // this screen is finished either way.
        if (!SharedPreferencesUtil.getInstance().isUserInfo()) {
            startActivityAndFinish(new Intent(this, WelcomeActivity.class));
        } else {
            startActivityAndFinish(new Intent(this, MainActivity.class));
        }
    }
}
