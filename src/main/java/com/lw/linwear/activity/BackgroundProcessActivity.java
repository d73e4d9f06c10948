/*
 * Both the back icon and the next button call next. The keep button only opens the system prompt
 * to ignore battery optimisations, and only when the app is not already exempt. It does not move
 * on, so the user goes on with next afterwards.
 */
package com.lw.linwear.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.linwear.R;

/**
 * Asks to let the app run in the background (battery optimisation off), so the watch stays
 * linked. After login (process_type 1) it goes on to the profile; from the home banner (2) it
 * returns there.
 */
@Route(path = "/app/BackgroundProcessActivity")
public class BackgroundProcessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_background_process;
    }

    /**
     * Suppresses the lint warning for starting the ignore-battery-optimisations request.
     */
    @SuppressLint("BatteryLife")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.public_proactive_to_pull_the_app);
        mIvBack.setOnClickListener(v -> next());
        mBtnNext.setOnClickListener(v -> next());
        mBtnKeep.setOnClickListener(v -> {
            // Once the app is exempt, the button does nothing.
            if (!LinWearUtil.isIgnoringBatteryOptimizations(this)) {
                startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
            }
        });
    }

    private void next() {
        // With no extra the type defaults to 2, so only an explicit 1 opens WelcomeActivity and
        // closes this screen; any other value just finishes.
        if (getIntent().getIntExtra(C.EXT_BACKGROUND_PROCESS_TYPE, 2) == 1) {
            startActivityAndFinish(new Intent(this, WelcomeActivity.class));
        } else {
            finish();
        }
    }
}
