/*
 * Runs the sign-in and sign-up screen. initialize wires each widget: some listeners switch the
 * layout between log-in and create-account modes, and others pass the entered data to the request
 * presenter. Third-party sign-in uses a popup that offers WeChat, Google or registration-free
 * login. Google's result comes back through onActivityResult and WeChat's authorization code
 * arrives as an EventBus event, and both are forwarded to the presenter. renderUserInfo stores the
 * returned session in shared preferences and leaves for the next screen. The same popup method
 * also shows a one-time agreement notice on first install when DateUtil.isChinese() is true.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.event.WeChatOAuthCallbackEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.commonsdk.utils.TransitionManagerHelper;
import com.lw.linwear.R;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

/**
 * @function 登录\注册
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_login_state)
    TextView mTvLoginState;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_and)
    TextView mTvAnd;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_other_login)
    TextView mTvOtherLogin;
    @BindView(R.id.check_password)
    CheckBox mCheckPassword;
    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;
    @BindView(R.id.view_input_password)
    View mViewInputPassword;
    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;

    /**
     * Both fields point to an et_password field inside one of the two included password views.
     * They are looked up in initialize, so they stay null until then.
     */
    private EditText mInputPassword, mConfirmPassword;
    /**
     * Holds the popup last built by showPopupWindow. Its button handlers and dismiss() act on this
     * field, so building a new popup replaces the reference to the previous one.
     */
    private CustomPopupWindow mCustomPopupWindow;
    // 第三方年用户信息
    private ThirdUserInfo mThirdUserInfo;
    private Disposable mDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // The presenter's request status is shown as a dialog that carries the login-loading text.
        return new DialogRequestStatusView(this, getString(R.string.public_login_loading));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        // Finishes every other activity, so this screen is left alone on the stack.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        // The screen starts in log-in mode: the action link offers account creation and the back
        // arrow is hidden.
        mTvAction.setText(R.string.public_create_an_account);
        mBack.setVisibility(View.GONE);

        // 设置aPP
        GlideApp.with(this)
                .load(R.mipmap.ic_launcher)
                .miniThumb(10)
                .into(mIvLogo);

        // Both included views reuse the same et_password id, so each field is looked up inside its
        // own container rather than through the activity.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mConfirmPassword = mViewConfirmPassword.findViewById(R.id.et_password);

        // Pre-fills the last stored account, which renderUserInfo writes after each successful
        // login.
        String userAccount = SharedPreferencesUtil.getInstance().getUserAccount();
        mEtAccount.setText(userAccount);

        mInputPassword.setHint(R.string.public_password);
        // The confirm field stays hidden until create-account mode makes its container visible.
        mConfirmPassword.setHint(R.string.public_confirm_the_new_password_again);

        // 密码可视化
        mCheckPassword.setSelected(false);
        // Only the first password field switches between plain and masked text, and the confirm
        // field is never changed here.
        mCheckPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态 隐藏密码
                    mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //切换后将EditText光标置于末尾
                int position = mInputPassword.getText().toString().trim().length();
                // The trimmed length can't exceed the text length, so setSelection stays in range.
                // With trailing spaces the cursor lands before them.
                mInputPassword.setSelection(position);
        });

        // 忘记密码
        mTvForgetPassword.setOnClickListener(v -> {
            startActivity(ForgetPasswordActivity.class);
        });

        // 创建账号
        mTvAction.setOnClickListener(v -> {
            // Animates the visibility changes made below within the root layout.
            TransitionManagerHelper.beginDelayedTransition(mLinearLayout);
            String label = mBtnLogin.getText().toString().trim();
            // The mode is read from the button label. The log-in text switches to create-account:
            // the confirm field is shown, and the visibility toggle and forgot-password link are
            // hidden. Any other label switches back to log-in.
            if (StringUtils.equals(label, getString(R.string.public_log_in))){
                mTvAction.setText(R.string.public_log_in);
                mBtnLogin.setText(R.string.public_create_a_new_account);
                mTvLoginState.setText(R.string.public_create_an_account);
                mCheckPassword.setVisibility(View.GONE);
                mTvForgetPassword.setVisibility(View.GONE);
                mViewConfirmPassword.setVisibility(View.VISIBLE);
            } else {
                mTvAction.setText(R.string.public_create_an_account);
                mBtnLogin.setText(R.string.public_log_in);
                mTvLoginState.setText(R.string.public_log_in);
                mCheckPassword.setVisibility(View.VISIBLE);
                mTvForgetPassword.setVisibility(View.VISIBLE);
                mViewConfirmPassword.setVisibility(View.GONE);
            }
        });

        // 同意用户协议
        mCheckAgreement.setChecked(SharedPreferencesUtil.getInstance().isUserInfo());
        // 如果是国际版默认选中状态
        if (!DateUtil.isChinese()) {
            // Outside the Chinese locale the box starts checked, whatever the stored flag read
            // just above says.
            mCheckAgreement.setChecked(true);
        }

        mTvAnd.setText("&");

        // 用户协议
        mTvAgreement.setOnClickListener(v -> {
            // 查看注册协议
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.app-vendor.example/manual/regAgreementCustom?appType=2&colorType=2")
                    .withString("web_title", getString(R.string.public_agreement))
                    .navigation();
        });

        // 隐私政策
        mTvPrivacyPolicy.setOnClickListener(v -> {

            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.app-vendor.example/manual/privacyPolicyCustom?appType=2&colorType=2")
                    .withString("web_title", getString(R.string.public_privacy))
                    .navigation();
        });

        // 登录
        mBtnLogin.setOnClickListener(v -> {
            // 注册或登录
            mRequestPresenter.registerOrLogin(!mCheckAgreement.isChecked(),
                    mEtAccount.getText().toString().trim(),
                    mInputPassword.getText().toString().trim(),
                    mConfirmPassword.getText().toString().trim(),
                    mBtnLogin.getText().toString());
        });

        // 第三方账号登录
        mTvOtherLogin.setOnClickListener(v -> {
            // Third-party login is blocked here until the agreement box is checked. The password
            // login instead passes the unchecked state to the presenter as its first argument.
            if (!mCheckAgreement.isChecked()) {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
                return;
            }
            // true selects the third-party login layout of the popup.
            showPopupWindow(true);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 11 are read as a Google sign-in. getResult throws
        // ApiException when the sign-in did not succeed, and that case only prints the trace, so
        // the user stays on this screen.
        if (requestCode == 11) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The object is created once and then reused, so a later Google attempt overwrites
                // the email and name from an earlier one.
                if (mThirdUserInfo == null) {
                    mThirdUserInfo = new ThirdUserInfo();
                }
                // The Google account's email serves as the user identity sent with C.LOGIN_GOOGLE.
                mThirdUserInfo.setUserIdentify(account.getEmail());
                mThirdUserInfo.setNickname(account.getDisplayName());
                // 执行第三方登录（谷歌）
                mRequestPresenter.thirdLogin(C.LOGIN_GOOGLE, mThirdUserInfo);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, but the notice appears once because showPopupWindow
        // clears the first-install flag. Outside the Chinese locale the flag stays set until the
        // third-party popup is opened.
        if (hasFocus) {
            // 首次签到进行用户协议提示
            if (SharedPreferencesUtil.getInstance().isFirstInstall()) {
                // 是国内
                if (DateUtil.isChinese()) {
                    showPopupWindow(false);
                }
            }
        }

    }

    /**
     * 弹窗
     * showdefView true 显示第三方登录方式，false 显示用户协议
     *
     */
    private void showPopupWindow(boolean showdefView) {
        // 用户协议
        SharedPreferencesUtil.getInstance().setFirstInstall(false);

        // The first-install flag is cleared above for both popup types, so opening the third-party
        // chooser also suppresses the later agreement notice. The builder inflates the chosen
        // layout, and customListener wires its views before show().
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, (showdefView ? R.layout.public_other_login_type : R.layout.protocol_popup)))
                .customListener(contentView -> {
                    if(showdefView) {
                        // 微信与谷歌登录
                        LinearLayout llWeChat = contentView.findViewById(R.id.ll_wechat);
                        LinearLayout llGoogle = contentView.findViewById(R.id.ll_google);
                        LinearLayout llFree = contentView.findViewById(R.id.ll_free);
                        // 谷歌登录
                        TextView tvGoogle = contentView.findViewById(R.id.tv_google_login);
                        // keep
                        Button btnKeep = contentView.findViewById(R.id.btn_keep);
                        // The layout's keep button is relabelled as cancel and only closes the
                        // popup.
                        btnKeep.setText(R.string.public_cancel);


                        // 微信登录处理
                        llWeChat.setOnClickListener(v -> {
                            // Each choice starts its sign-in through the presenter and closes the
                            // popup at once. WeChat's code returns through onEvent and Google's
                            // account through onActivityResult.
                            mRequestPresenter.requestWeChat(this);
                            mCustomPopupWindow.dismiss();
                        });

                        // 谷歌登录
                        llGoogle.setOnClickListener(v -> {
                            mRequestPresenter.requestGoogle(this);
                            mCustomPopupWindow.dismiss();
                        });

                        // 免注册登录
                        llFree.setOnClickListener(v -> {
                            ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                            // Registration-free login uses the UUID kept in preferences as the
                            // identity, sent with C.LOGIN_DEFAULT. A fresh object is built here,
                            // so mThirdUserInfo is left untouched.
                            thirdUserInfo.setUserIdentify(SharedPreferencesUtil.getInstance().getUUID());
                            mRequestPresenter.thirdLogin(C.LOGIN_DEFAULT, thirdUserInfo);
                            mCustomPopupWindow.dismiss();
                        });

                        btnKeep.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                    } else {
                        TextView protocolText = contentView.findViewById(R.id.tv_protocol);

                        // 为了让您更好的了解我们对您的信息的使用和保护，请您在使用Monster APP之前，认真阅读完整的《用户协议和隐私政策》
                        String content = "为了让您更好的了解我们对您的信息的使用和保护，请您在使用Monster APP之前，认真阅读完整的" +
                                "《用户协议和隐私政策》";
                        // LinkMovementMethod is needed for the clickable span built below to
                        // receive taps.
                        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
                        // The lead-in sentence is 49 characters long and the whole string is 60,
                        // so range(49, 60) marks the bracketed title as the coloured link that
                        // opens the privacy page. Editing the text means recomputing both numbers.
                        CharSequence protocolCharS = SpannableStringHelper.newBuilder(content)
                                .range(49, 60)
                                .click(v -> {
                                    // 查看隐私政策
                                    ARouter.getInstance().build("/app/WebActivity")
                                            .withString("web_url", "https://api.app-vendor.example/manual/privacyPolicyCustom?appType=2&colorType=2")
                                            .withString("web_title", getString(R.string.public_privacy))
                                            .navigation();
                                })
                                .foregroundColor(getResources().getColor(R.color.public_colorPrimary))
                                .build();
                        protocolText.setText(protocolCharS);

                        TextView okText = contentView.findViewById(R.id.tv_ok);
                        okText.setText("同意");
                        // Agree and cancel both only close the popup through dismiss(), and
                        // neither writes a preference.
                        okText.setOnClickListener(v -> dismiss());

                        TextView cText = contentView.findViewById(R.id.tv_cancel);
                        cText.setVisibility(View.VISIBLE);
                        cText.setOnClickListener(v -> dismiss());
                    }
                }).isHeightWrap(false).isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
    }

    /**
     * Closes the popup last built; the agreement popup's buttons call this.
     */
    private void dismiss() {
        mCustomPopupWindow.dismiss();
    }

    @Override
    public void renderUserInfo(UserInfoEntity userInfo) {

        // From here on, LogUtils log files are prefixed with the logged-in user's id.
        LogUtils.getConfig().setFilePrefix(userInfo.getUserId());
        // 保存到本地缓存
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        // Marks the session as logged in and stores the token and profile fields returned by the
        // presenter.
        instance.setLogin(true);
        instance.setUserToken(userInfo.getToken());
        instance.setUserAccount(userInfo.getUsername());
        instance.setUserId(userInfo.getUserId());
        instance.setUserName(userInfo.getNickname());
        instance.setUserAvatars(userInfo.getAvatar());
        // 跳转
        if (instance.isUserInfo()){
            startActivityAndFinish(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(LoginActivity.this, BackgroundProcessActivity.class)
                    .putExtra(C.EXT_BACKGROUND_PROCESS_TYPE, 1);
            startActivityAndFinish(intent);
        }
    }

    // ----------------- EventBus

    @Subscribe
    public void onEvent(WeChatOAuthCallbackEvent event) {
        // Forwards the WeChat authorization code received on the event bus to the presenter.
        mRequestPresenter.requestLoginFormWeChat(event.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the base class has torn down the activity.
        mRequestPresenter.dispose();
    }
}
