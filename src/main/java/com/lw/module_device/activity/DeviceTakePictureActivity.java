/*
 * Turns the watch into a remote shutter while the screen is open. initialize puts the watch into
 * photo mode with takePicture(true), and onDestroy ends it with takePicture(false). Both the
 * button and a shutter event from the watch start the phone's camera app. Events arrive through
 * the EventBus, which useEventBus switches on.
 */
package com.lw.module_device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The watch as a remote shutter: while open, the watch is in camera mode; its shutter press
 * (ReceiveEvent 8) or the button opens the phone's camera to take the picture.
 */
@Route(path = "/device/DeviceTakePicture")
public class DeviceTakePictureActivity extends BaseActivity {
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
        mTvTitle.setText(R.string.public_take_picture);
        mBtnKeep.setOnClickListener(v -> takePicture());
        SdkManager.getInstance().takePicture(true);
    }

    private void takePicture() {
        // Each call starts the camera app with startActivity, so no picture comes back to this
        // screen.
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveEvent event) {
        // Runs on the main thread; any other event type is ignored.
        if (event.getType() == C.RECEIVE_TAKE_PICTURE) {
            takePicture();
        }
    }

    @Override
    protected void onDestroy() {
        // Takes the watch out of camera mode before super.onDestroy, so leaving the screen ends
        // it.
        SdkManager.getInstance().takePicture(false);
        super.onDestroy();
    }
}
