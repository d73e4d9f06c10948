/*
 * Turns the login screen's actions into server requests and reports results to the attached View.
 * Password login, registration, third-party login and the WeChat chain all end in session, which
 * renders the returned user; the captcha and password-change requests have one success callback
 * each. Every request passes mView to Transformer.transformer and uses it on success, so
 * attachView must come first. A password reset runs sendCaptcha, then checkCaptcha, then
 * changePassword with the code that checkCaptcha handed back.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.LinWearUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;

/**
 * Logging in, registering, third-party sign-in and resetting the password.
 */
public interface LoginContract {
    /** WeChat's sign-in host; a setting so that a run can point it elsewhere. */
    String WECHAT = System.getProperty("linwear.wechat.url", "https://api.weixin.qq.com");
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Every callback has an empty default, so a screen overrides only the ones its flow reaches.
     */
    interface View extends RequestContract.View {
        default void renderUserInfo(UserInfoEntity userInfo) {
        }

        default void changePasswordSuccess() {
        }

        default void renderCaptchaChecked(String account, String code) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /**
         * Shared tail of every sign-in path: login, register, thirdLogin and
         * requestLoginFormWeChat all end here, so each finishes in renderUserInfo with the
         * response's data. Only the success branch is written; other outcomes are left to
         * ResponseObserver.
         */
        private void session(Observable<BaseResponseEntity<UserInfoEntity>> request) {
            request.compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity<UserInfoEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<UserInfoEntity> entity) {
                            mView.renderUserInfo(entity.getData());
                        }
                    });
        }

        /**
         * The button's text tells the mode: "log in" logs in, anything else registers, which also
         * needs a valid password typed twice. Nothing goes out before the agreement is accepted.
         */
        public void registerOrLogin(boolean notAgreed, String account, String password, String confirmPassword, String buttonText) {
            // Checked before the mode, so even a plain login is refused until the agreement box is
            // ticked.
            if (notAgreed) {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else if (StringUtils.equals(buttonText, StringUtils.getString(R.string.public_log_in))) {
                login(account, password);
            } else if (!LinWearUtil.isPassword(password)) {
                ToastUtils.showShort(R.string.public_the_password_must_begin_with_a_letter);
            } else if (!StringUtils.equals(password, confirmPassword)) {
                ToastUtils.showShort(R.string.public_if_the_password_is_inconsistent);
            } else {
                // A successful registration also ends in renderUserInfo, so the user is treated as
                // signed in right away.
                session(RemoteDataStore.getInstance().register(CommonContract.jsonBody("account", account, "password", password)));
            }
        }

        public void login(String account, String password) {
            session(RemoteDataStore.getInstance().login(CommonContract.jsonBody("account", account, "password", password)));
        }

        public void thirdLogin(int thirdType, ThirdUserInfo info) {
            session(RemoteDataStore.getInstance().thirdLogin(CommonContract.jsonBody("thirdType", thirdType,
                    "userIdentify", info.getUserIdentify(), "nickname", info.getNickname())));
        }

        /** WeChat answers through its entry activity, which posts WeChatOAuthCallbackEvent. */
        public void requestWeChat(Activity activity) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "linwear";
            // The request goes through the application-wide sWXApi, so that object must be set up
            // before this runs.
            LinWearApplication.sWXApi.sendReq(req);
        }

        /** Google's sign-in page; its answer comes back to the activity as request 11 (C.RC_SIGN_IN). */
        public void requestGoogle(Activity activity) {
            // DEFAULT_SIGN_IN plus requestEmail makes the returned account carry the e-mail
            // address, which ThirdUserInfo can use as the identity.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            // The activity's result handler must check this same request code to pick up the
            // signed-in account.
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), 11);
        }

        /** Trades WeChat's code for the user, then signs in as that WeChat user (type 3). */
        public void requestLoginFormWeChat(String code) {
            // Three requests in a row: the code becomes an access token and openid, those become
            // the profile, and thirdLogin signs in with the profile's unionid as identity. Each
            // flatMap starts only after the previous request emits, so a failure at any step stops
            // the later ones.
            session(RemoteDataStore.getInstance()
                    .weChatOAuth2(WECHAT + "/sns/oauth2/access_token", WECHAT_APP_ID, WECHAT_APP_ID, code, "authorization_code")
                    .flatMap(token -> RemoteDataStore.getInstance().weChatUserDetails(WECHAT + "/sns/userinfo",
                            token.getAccess_token(), token.getOpenid()))
                    .flatMap(user -> RemoteDataStore.getInstance().thirdLogin(CommonContract.jsonBody("thirdType", C.LOGIN_WE_CHAT,
                            "userIdentify", user.getUnionid(), "nickname", user.getNickname()))));
        }

        /** The server sends a captcha to the account. */
        public void sendCaptcha(String account) {
            // Success only shows a toast; the view gets no callback.
            RemoteDataStore.getInstance().sendCode(CommonContract.jsonBody("account", account))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            ToastUtils.showShort(R.string.public_submitted_successfully);
                        }
                    });
        }

        public void checkCaptcha(String account, String code) {
            RemoteDataStore.getInstance().checkCode(CommonContract.jsonBody("account", account, "code", code))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            mView.renderCaptchaChecked(account, code);
                        }
                    });
        }

        public void changePassword(String account, String password, String code) {
            RemoteDataStore.getInstance().changePassword(CommonContract.jsonBody("account", account, "password", password, "code", code))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            mView.changePasswordSuccess();
                        }
                    });
        }
    }
}
