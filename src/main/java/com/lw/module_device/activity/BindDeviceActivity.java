/*
 * Drives the screen shown while the phone binds to a watch. It starts in a
 * waiting-for-confirmation layout and then reacts to ConnectedStateEvent messages from EventBus,
 * switching between success, failure and waiting layouts. The button either retries the connection
 * or, once bound, closes the device-setup screens. A Bluetooth adapter-state subscription made in
 * initialize records whether the adapter is usable and disconnects when it is not; onDestroy
 * disposes it. disconnect is shared by the back arrow, the hardware back key and the adapter
 * listener.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在手机APP点绑定
 */
public class BindDeviceActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.iv_image)
    ImageView mIvImage;
    @BindView(R2.id.tv_bind_success)
    TextView mTvBindSuccess;
    @BindView(R2.id.tv_bind_fail)
    TextView mTvBindFail;
    @BindView(R2.id.ll_bind_fail)
    LinearLayout mLlBindFail;
    @BindView(R2.id.ll_bind_success)
    LinearLayout mLlBindSuccess;
    private Disposable mDisposable;
    private RxBleAdapterStateObservable mRxBleAdapterStateObservable;
    /**
     * Starts as true so a retry tap still works before the adapter observable has emitted its
     * first state.
     */
    private boolean mBleState = true;
    /**
     * Set to true only by a CONNECTED event; onKeyUp uses it to decide whether the back key may
     * leave the screen.
     */
    private boolean isSuccess;
    /**
     * 布局Id
     */
    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_bind_device;
    }

    /**
     * 使用EventBus
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 初始化
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The arrow is hidden after a CONNECTED event, so this disconnect runs only from the
        // waiting or failure layouts.
        mIvBack.setOnClickListener(v -> {
            disconnect();
            onBackPressed();
        });
        // The extra may be absent, giving a null name; it feeds both the title and the formatted
        // confirmation message.
        String name = getIntent().getStringExtra("watch_name");
        mTvTitle.setText(name);
        mTvState.setText(R.string.public_waiting_for_confirmation);
        mBtnKeep.setVisibility(View.GONE);
        mIvImage.setImageResource(R.mipmap.pic_scanning_wait);
        mTvBindSuccess.setText(getString(R.string.public_please_make_a_binding_confirmation_on,name));
        mBtnKeep.setOnClickListener(v -> {
            // The button's mode is read from its current label. CONNECTED sets the
            // start-experience text and DISCONNECT sets the rebind text, so matching the label
            // chooses between finishing the flow and reconnecting. The button starts hidden, so no
            // tap can come before one of those events.
            if (StringUtils.equals(mBtnKeep.getText(),getString(R.string.public_start_experience))) {
                // Closes the connect, scan and device-list screens that led here, so finishing
                // this one leaves the setup flow entirely.
                ActivityUtils.finishActivity(ConnectDeviceActivity.class);
                ActivityUtils.finishActivity(ScanActivity.class);
                ActivityUtils.finishActivity(DeviceListActivity.class);
                finish();
            }else {
                if (mBleState) {
                    // Clears the unbind flag and stores the name before reconnecting to the
                    // address already saved in preferences.
                    SharedPreferencesUtil.getInstance().setUnbind(false);
                    SharedPreferencesUtil.getInstance().setConnectName(name);
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(),true);
                }else {
                    ToastUtils.showLong(R.string.public_please_turn_on_bluetooth);
                }
            }
        });
        mRxBleAdapterStateObservable = new RxBleAdapterStateObservable(this);
        // Each adapter state change updates mBleState; errors are swallowed, so the last known
        // state is kept.
        mDisposable = mRxBleAdapterStateObservable.subscribe(bleAdapterState -> {
            mBleState = bleAdapterState.isUsable();
            if (!bleAdapterState.isUsable()) {
                disconnect();
            }
        }, throwable -> {});
    }
    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event){
        // Any other state, including the CONNECT_NOT that disconnect posts, falls through and
        // leaves the layout unchanged.
        switch (event.getState()){
            case C.CONNECTED:
                //连接成功
                isSuccess = true;
                mIvBack.setVisibility(View.GONE);
                mTvState.setText(R.string.public_binding_success);
                mBtnKeep.setVisibility(View.VISIBLE);
                mBtnKeep.setText(R.string.public_start_experience);
                mIvImage.setImageResource(R.mipmap.pic_scanning_bind);
                mLlBindSuccess.setVisibility(View.VISIBLE);
                mLlBindFail.setVisibility(View.GONE);
                break;
            // Only the button and the success/failure panels change here; the status text and
            // image keep their previous content.
            case C.DISCONNECT:
                //连接失败
                isSuccess = false;
                mIvBack.setVisibility(View.VISIBLE);
                mBtnKeep.setText(R.string.public_rebond);
                mBtnKeep.setVisibility(View.VISIBLE);
                mLlBindSuccess.setVisibility(View.GONE);
                mLlBindFail.setVisibility(View.VISIBLE);
                break;
            case C.CONNECT_LOADING:
                //等待确认
                isSuccess = false;
                mIvBack.setVisibility(View.VISIBLE);
                mTvState.setText(R.string.public_waiting_for_confirmation);
                mIvImage.setImageResource(R.mipmap.pic_scanning_wait);
                mBtnKeep.setVisibility(View.GONE);
                mLlBindSuccess.setVisibility(View.VISIBLE);
                mLlBindFail.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed in every case; after a successful bind it does nothing, so the
        // user must leave through the button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!isSuccess) {
                disconnect();
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void disconnect() {
        // Stores CONNECT_NOT and broadcasts it before clearing the name, setting the unbind flag
        // and asking the SDK to disconnect.
        SharedPreferencesUtil.getInstance().setConnectState(C.CONNECT_NOT);
        EventBus.getDefault().post(new ConnectedStateEvent(C.CONNECT_NOT));
        SharedPreferencesUtil.getInstance().setConnectName("");
        SharedPreferencesUtil.getInstance().setUnbind(true);
        SdkManager.getInstance().disconnectDevice();
    }

}
