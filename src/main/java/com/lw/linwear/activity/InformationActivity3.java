/*
 * Third profile step. It reuses the shared information layout, hides its date frame and shows a
 * single height wheel of whole centimetres. On the next button it stores the choice as text such
 * as "175cm" through SharedPreferencesUtil, then opens InformationActivity4.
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

import java.util.ArrayList;
import java.util.List;

public class InformationActivity3 extends BaseActivity {
    @BindView(R.id.relative_layout)
    RelativeLayout mRootRelativeLayout;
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
    @BindView(R.id.tv_label)
    TextView mLabel;
    @BindView(R.id.wheel_view)
    WheelView mWheelView;
    /**
     * Wheel values from 120 to 250, where index i holds 120 + i.
     */
    private List<Integer> mList;
    /**
     * Stays null until the selection listener reports an index; the button handler then falls back
     * to the preselected item.
     */
    private String mSelect;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor(getString(R.color.public_black));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mTvTitle.setText("3/4");
        mTvContentTitle.setText(R.string.public_do_your_height);
        mBtnKeep.setText(R.string.public_next_step);
        mFrameLayout.setVisibility(View.GONE);
        mRelativeLayout.setVisibility(View.VISIBLE);
        mLabel.setText("cm");
        mList = new ArrayList<>();
        mRootRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_black));
        // The upper bound is exclusive, giving 131 heights from 120 to 250 cm.
        for (int i = 120; i < 251; i++) {
            mList.add(i);
        }
        mWheelView.setAdapter(new ArrayWheelAdapter(mList));
        mWheelView.setCyclic(false);
        // Index 55 is 120 + 55 = 175 cm, the preselected height.
        mWheelView.setCurrentItem(55);
        mWheelView.setTextColorCenter(mContext.getResources().getColor(R.color.public_white));
        mWheelView.isCenterLabel(true);
        mWheelView.setOnItemSelectedListener(index -> {
            mSelect = String.valueOf(mList.get(index));
        });

        ClickUtils.applySingleDebouncing(mBtnKeep, v -> {
            // With no listener value, the preselected index 55 is used, giving "175" and a stored
            // "175cm". This index must stay in step with setCurrentItem above.
            if (mSelect == null) {
                mSelect = String.valueOf(mList.get(55));
            }
            SharedPreferencesUtil.getInstance().setUserHeight(mSelect+"cm");
            startActivity(InformationActivity4.class);
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }
}
