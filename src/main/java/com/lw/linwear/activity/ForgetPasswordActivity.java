/*
 * The send button asks the presenter for a captcha for the trimmed account, or shows a toast if
 * the account is empty. The keep button sends the account and code to be checked. When the check
 * passes, the presenter calls renderCaptchaChecked, which opens ResetPasswordActivity with both
 * values and closes this screen, so going back from there skips this step.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.linwear.R;

/**
 * Forgotten password: the server sends a captcha to the account; once it checks out, the new
 * password is set on ResetPasswordActivity.
 */
public class ForgetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Request progress and errors show in a dialog, here with an empty message.
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_reset_password);
        mBtnSend.setOnClickListener(v -> {
            if (StringUtils.isEmpty(account())) {
                ToastUtils.showShort(R.string.public_user_name);
            } else {
                // mRequestPresenter is the presenter the base class provides for this contract.
                mRequestPresenter.sendCaptcha(account());
            }
        });
        // Unlike send, this button calls the presenter without checking that either field is
        // filled.
        mBtnKeep.setOnClickListener(v -> mRequestPresenter.checkCaptcha(account(), mEtCode.getText().toString().trim()));
    }

    private String account() {
        // The text is read at the moment of each click, so edits made after sending still count.
        return mEtAccount.getText().toString().trim();
    }

    @Override
    public void renderCaptchaChecked(String account, String code) {
        // account and code are the values the presenter hands back after the check, and both are
        // passed on to the reset screen.
        startActivityAndFinish(ResetPasswordActivity.newIntent(this, account, code));
    }
}
