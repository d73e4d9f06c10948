/*
 * Final profile step. Two wheels build a weight of whole kilograms plus one decimal. The complete
 * button saves that weight as a new WeightEntity row and in SharedPreferencesUtil, together with
 * the join time and a profile-done flag. It then finishes the three earlier information steps and
 * replaces itself with MainActivity.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity4 extends BaseActivity {
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.tv_label)
    TextView mLabel;
    @BindView(R.id.wheel_view1)
    WheelView mWheelView1;
    @BindView(R.id.wheel_view2)
    WheelView mWheelView2;
    /**
     * Whole kilograms from 30 to 180, where index i holds 30 + i.
     */
    private List<Integer> mList1;
    /**
     * Decimal suffixes ".0" to ".9", kept as text so they can be appended directly.
     */
    private List<String> mList2;
    /**
     * Text of the last reported wheel items. Each stays null until its wheel's listener fires, and
     * the complete handler resolves null to the defaults.
     */
    private String mSelect1;
    private String mSelect2;
    private String mContent;

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor(getString(R.color.public_black));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_black));
        mIvBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mTvTitle.setText("4/4");
        mTvContentTitle.setText(R.string.public_do_your_weight);
        mBtnKeep.setText(R.string.public_complete);
        mLabel.setText("kg");
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        for (int i = 30; i < 181; i++) {
            mList1.add(i);
        }
        for (int i = 0; i < 10; i++) {
            mList2.add("." + i);
        }
        mWheelView1.setAdapter(new ArrayWheelAdapter(mList1));
        mWheelView1.setCyclic(false);
        // Index 40 is 30 + 40 = 70 kg, and the second wheel starts on ".0", so the screen opens at
        // 70.0.
        mWheelView1.setCurrentItem(40);
        mWheelView1.setDividerColor(0);
        mWheelView1.setTextColorCenter(mContext.getResources().getColor(R.color.public_white));
        mWheelView1.isCenterLabel(true);
        mWheelView1.setOnItemSelectedListener(index -> {
            mSelect1 = String.valueOf(mList1.get(index));
        });
        mWheelView2.setAdapter(new ArrayWheelAdapter(mList2));
        mWheelView2.setCyclic(false);
        mWheelView2.setCurrentItem(0);
        mWheelView2.setDividerColor(0);
        mWheelView2.setTextColorCenter(mContext.getResources().getColor(R.color.public_white));
        mWheelView2.isCenterLabel(true);
        mWheelView2.setOnItemSelectedListener(index -> {
            mSelect2 = String.valueOf(mList2.get(index));

        });

        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            // Each wheel falls back to its preselected item on its own. With no scroll at all the
            // text is 70 + ".0" = "70.0", and picking only 65 gives "65" + ".0" = "65.0". These
            // defaults must match the setCurrentItem indexes.
            if (mSelect1 == null && mSelect2 == null) {
                mContent = mList1.get(40) + mList2.get(0);
            } else if (mSelect1 == null) {
                mContent = mList1.get(40) + mSelect2;
            } else if (mSelect2 == null) {
                mContent = mSelect1 + mList2.get(0);
            } else {
                mContent = mSelect1 + mSelect2;
            }
            // The weight is written as text with a "kg" suffix, for example "70.0kg". It goes both
            // into a timestamped database row with a null first field and into the current user
            // weight.
            DbManager.getDaoSession().getWeightEntityDao().save(new WeightEntity(null, System.currentTimeMillis(), mContent + "kg"));
            SharedPreferencesUtil.getInstance().setUserWeight(mContent + "kg");
            SharedPreferencesUtil.getInstance().setUserJoinTime(System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().setUserInfo(true);
            // All values are stored before any navigation. Finishing the earlier steps first
            // leaves MainActivity as the screen that replaces this one.
            ActivityUtils.finishActivity(InformationActivity1.class);
            ActivityUtils.finishActivity(InformationActivity2.class);
            ActivityUtils.finishActivity(InformationActivity3.class);
            startActivityAndFinish(new Intent(this, MainActivity.class));
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information4;
    }
}
