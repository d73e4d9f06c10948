/*
 * Startup screen that decides where the user lands. It first finishes at once if the app's task
 * already exists and this instance came from the launcher. For two SDK types it then initializes
 * the SDK and starts a connection to the stored Bluetooth address, because those watches only
 * connect once an activity is open. After a 1.5-second timer on the main thread it opens
 * MainActivity, WelcomeActivity or LoginActivity based on stored flags, and onDestroy disposes the
 * timer so no navigation fires after the screen is gone.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.linwear.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity implements CancelAdapt {
    private Disposable mDisposable;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        if (!isTaskRoot()) {
            LogUtils.d("clx","------------从后台到前台-不需要闪屏页");
            //判断当前activity是不是所在任务栈的根
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // If this instance is not the task root and was started by the launcher's MAIN intent,
            // the app is already running, so finishing here returns the user to the existing
            // screens instead of showing the splash again.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        SharedPreferencesUtil mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        int sdkType = mSharedPreferencesUtil.getSdkType();
        if (sdkType == C.ZH_SDK || sdkType == C.YCY_SDK){
            LogUtils.d("clx","舟海优创亿需要打开Ac才能连接手表");
            Constant.ZH_INIT = true;
            SdkManager.getInstance().init(getApplication(), sdkType);
            SdkManager.getInstance().connectDevice(mSharedPreferencesUtil.getBluetoothAddress(), false);
        }


        // Logged in with user info goes to MainActivity, logged in without it goes to
        // WelcomeActivity, and otherwise the user goes to LoginActivity; the error callback does
        // nothing.
        mDisposable = Flowable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    if (mSharedPreferencesUtil.isLogin()){
                        if (mSharedPreferencesUtil.isUserInfo()){
                            startActivityAndFinish(new Intent(SplashActivity.this,MainActivity.class));
                        }else{
                            startActivityAndFinish(new Intent(SplashActivity.this,WelcomeActivity.class));
                        }

                    }else{
                        startActivityAndFinish(new Intent(SplashActivity.this,LoginActivity.class));

                    }
                },(throwable) -> {

                });

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable stays null when initialize returned early for a duplicate launch, hence the
        // check.
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }
}
