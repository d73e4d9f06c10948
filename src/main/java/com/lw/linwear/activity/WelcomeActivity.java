/*
 * Intro screen for a logged-in user who has no user info yet. Its single button is relabelled with
 * the start-input string and replaces this screen with InformationActivity1, and the background
 * uses the public black color.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.linwear.R;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBtnKeep.setText(R.string.public_start_input);
        mBtnKeep.setOnClickListener(v -> startActivityAndFinish(new Intent(WelcomeActivity.this,InformationActivity1.class)));

    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor(getString(R.color.public_black));
    }
}
