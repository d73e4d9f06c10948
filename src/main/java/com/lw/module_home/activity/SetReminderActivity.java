/*
 * Ovulation reminder screen: lists three switchable rows seeded from SharedPreferencesUtil. On
 * keep it stores the three checked states and resends the stored menstrual settings to the watch.
 * Row order is fixed: position 0 is the ovulation reminder, 1 the peak reminder and 2 the end
 * reminder, and saving reads the switches in that order.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.Arrays;

/**
 * The watch's ovulation reminders (sdk type 6): three switches, saved to the preferences and sent
 * with the menstrual settings.
 */
public class SetReminderActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();

    @Override
    protected int getLayoutID() {
        // Reuses the menstrual setting layout, which provides the back icon, title, keep button
        // and list ids bound here.
        return R.layout.home_layout_menstrual_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_device_reminder);
        mRecyclerView.setAdapter(mPublicAdapter);
        // Each row's checked state comes from its stored preference, so the list opens as it was
        // last saved.
        mPublicAdapter.setList(Arrays.asList(
                new PublicEntity(0, getString(R.string.public_ovulation_reminder), "", 1, util.isOvulationReminder(), 0),
                new PublicEntity(0, getString(R.string.public_ovulation_peak_reminder), "", 1, util.isOvulationPeakReminder(), 0),
                new PublicEntity(0, getString(R.string.public_ovulation_end_reminder), "", 1, util.isOvulationEndReminder(), 0)));
        mBtnKeep.setOnClickListener(v -> {
            // Reads switch positions 0 to 2, so adding or reordering rows above them would store
            // the wrong flags.
            util.setOvulationReminder(mPublicAdapter.isChecked(0), mPublicAdapter.isChecked(1), mPublicAdapter.isChecked(2));
            // The stored latest date, period length, cycle length and mode are resent unchanged,
            // after the reminder flags have been saved.
            SdkManager.getInstance().womenHealthy(DateUtil.getDate(util.getMenstrualLatest()), util.getMenstrualDays(),
                    util.getMenstrualInterval(), util.getMenstrualMode());
            // Leaves the screen only after saving and sending.
            onBackPressed();
        });
    }
}
