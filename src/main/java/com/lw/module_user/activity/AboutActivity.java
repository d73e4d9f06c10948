/*
 * Shows the About screen: the back arrow returns, the title and the launcher logo are set, and a
 * fixed version text is written.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_user.R;
import com.lw.module_user.R2;

public class AboutActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R2.id.tv_app_android_version)
    TextView mTvAppName;
    @BindView(R2.id.tv_app_version)
    TextView mTvAppVersion;


    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_about;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_about);
        mIvLogo.setImageResource(R.mipmap.ic_launcher);
        // This literal goes into the view bound as mTvAppName, whose id is tv_app_android_version.
        String appName = "Version 1.5.2";
        mTvAppName.setText(appName);
    }


}
