package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;
import com.lw.module_device.R2;

/**
 * Adding a watch by its code. The app has no code reader, so the screen hands on to the search
 * (DeviceListActivity), which BindDeviceActivity closes with this screen once the watch is bound.
 */
public class ScanActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_take_picture;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_scan);
        mBtnKeep.setText(R.string.public_connect_device);
        mBtnKeep.setOnClickListener(v -> startActivity(DeviceListActivity.class));
    }
}
