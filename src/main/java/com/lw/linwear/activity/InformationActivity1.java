/*
 * Reuses a layout shared by several steps, hiding its frame and showing the wheel container. The
 * wheel lists the three options in the same order as the stored codes, so its index is stored as
 * it is. Pressing next saves that index and opens InformationActivity2. This screen is not
 * finished, so back returns here with the saved choice.
 */
package com.lw.linwear.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ClickUtils;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.util.Arrays;
import java.util.List;

/**
 * Step 1 of 4. The user picks a sex, stored as 0 woman, 1 man, 2 secret.
 */
public class InformationActivity1 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_root_height)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.wheel_view)
    WheelView mWheelView;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor(getString(R.color.public_black));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        // The step counter is fixed text.
        mTvTitle.setText("1/4");
        mTvContentTitle.setText(R.string.public_sex);
        mBtnKeep.setText(R.string.public_next_step);
        mFrameLayout.setVisibility(View.GONE);
        mRelativeLayout.setVisibility(View.VISIBLE);
        // The list order must match the stored codes: index 0 is woman, 1 man and 2 secret.
        List<String> sexes = Arrays.asList(getString(R.string.public_woman), getString(R.string.public_man), getString(R.string.public_confidentiality));
        mWheelView.setAdapter(new ArrayWheelAdapter<>(sexes));
        // Not cyclic, so with only three entries the wheel stops at both ends instead of wrapping
        // round.
        mWheelView.setCyclic(false);
        // Starts the wheel on the stored sex; that value has to be 0–2 to match an entry.
        mWheelView.setCurrentItem(SharedPreferencesUtil.getInstance().getUserSex());
        mWheelView.setTextColorCenter(mContext.getResources().getColor(R.color.public_white));
        // Debouncing stops a quick double tap from opening the next step twice.
        ClickUtils.applySingleDebouncing(mBtnKeep, v -> {
            // The choice is saved before moving on, so later steps and a return to this screen
            // both see it.
            SharedPreferencesUtil.getInstance().setUserSex(mWheelView.getCurrentItem());
            startActivity(InformationActivity2.class);
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }
}
