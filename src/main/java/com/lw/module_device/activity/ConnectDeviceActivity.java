/*
 * Provides the device-management screen. When preferences show a device connected and not unbound,
 * it shows the device title and an unbind button; otherwise it offers the add-device entries. Both
 * add-device entries go through RxPermissions and searchDevice before opening ScanActivity or
 * DeviceListActivity. The scan entry asks for the camera permission first, and searchDevice then
 * asks for location and makes sure Bluetooth is on. The unbind button opens a confirmation popup
 * that wipes the stored binding and reminder settings and the device table, disconnects the SDK
 * and broadcasts DISCONNECT. mCustomPopupWindow holds whichever popup is showing so that its own
 * buttons can dismiss it.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接设备页面
 */
public class ConnectDeviceActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.btn_connect)
    Button mBtnConnect;
    @BindView(R2.id.ll_scan_add_device)
    LinearLayout mScanAddDevice;
    @BindView(R2.id.ll_search_add_device)
    LinearLayout mSearchAddDevice;
    @BindView(R2.id.tv_connect)
    TextView mTvConnect;
    @BindView(R2.id.iv_connect)
    ImageView mIvConnect;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    /**
     * Created at the start of initialize, before any listener that requests permissions through it
     * can be clicked.
     */
    private RxPermissions mRxPermissions;
    /**
     * Null when the phone has no Bluetooth adapter; searchDevice checks for this before every use.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Reassigned each time a popup is built, so the dismiss calls inside its listeners always
     * reach the popup currently showing.
     */
    private CustomPopupWindow mCustomPopupWindow;

    /**
     * 布局Id
     */
    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_connect;
    }

    /**
     * 初始化
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRxPermissions = new RxPermissions(this);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device counts as bound only when the stored state is not CONNECT_NOT and the unbind
        // flag is false. After BindDeviceActivity.disconnect (CONNECT_NOT, unbind true), or after
        // the unbind below (DISCONNECT, unbind true), the else branch is taken.
        if (SharedPreferencesUtil.getInstance().getConnectState() != C.CONNECT_NOT
                && !SharedPreferencesUtil.getInstance().isUnbind()) {
            mTvTitle.setText(R.string.public_device);
            mScanAddDevice.setVisibility(View.GONE);
            mSearchAddDevice.setVisibility(View.GONE);
            mIvConnect.setVisibility(View.VISIBLE);
            mTvConnect.setVisibility(View.VISIBLE);
            mBtnConnect.setVisibility(View.VISIBLE);
        }else {
            mTvTitle.setText(R.string.public_connect_device);
            mScanAddDevice.setVisibility(View.GONE);
        }
        mScanAddDevice.setOnClickListener(v -> {
            // A denied camera permission sends the user to the app's system settings instead of
            // asking again.
            mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            searchDevice(ScanActivity.class);
                        } else {
                            PermissionUtilSetting.openAppDetailSetting(this);
                        }
                    },throwable -> {});
        });
        mSearchAddDevice.setOnClickListener(v -> searchDevice(DeviceListActivity.class));
        mBtnConnect.setOnClickListener(v -> {
            (mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView messageView = contentView.findViewById(R.id.tv_message);
                        messageView.setText(getString(R.string.public_is_it_sure_to_decompose));
                        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
                        cancelView.setVisibility(View.VISIBLE);
                        cancelView.setOnClickListener(v1 -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        TextView okView = contentView.findViewById(R.id.tv_ok);
                        okView.setOnClickListener(v1 -> {
                            mCustomPopupWindow.dismiss();
                            // Clears the binding flags, the Bluetooth and secondary addresses and
                            // the SDK type. It also deletes every stored device entity and
                            // switches off the notification, sitting, drink-water, hand-washing,
                            // do-not-disturb, health and wrist-light settings.
                            SharedPreferencesUtil.getInstance().setUnbind(true);
                            SharedPreferencesUtil.getInstance().setBindDevice(false);
                            SharedPreferencesUtil.getInstance().setBluetoothAddress("");
                            SharedPreferencesUtil.getInstance().setCoolHotAddress("");
                            SdkManager.getInstance().disconnectDevice();
                            SharedPreferencesUtil.getInstance().setSdkType(0);
                            DbManager.getDaoSession().getDeviceEntityDao().deleteAll();
                            SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                            SharedPreferencesUtil.getInstance().setConnectName("");
                            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
                            SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                            SharedPreferencesUtil.getInstance().setSitting(false);
                            SharedPreferencesUtil.getInstance().setDrinkWaterRemind(false, "", 0L,0L);
                            SharedPreferencesUtil.getInstance().setHandWashingRemind(false,0L,0L);
                            SharedPreferencesUtil.getInstance().setDndRemind(false);
                            SharedPreferencesUtil.getInstance().setHealthRemind(false);
                            SharedPreferencesUtil.getInstance().setWristLight(false);
                            // Stores DISCONNECT and posts the same event, so EventBus subscribers
                            // such as BindDeviceActivity.onEvent switch to their failure layout;
                            // this screen then closes.
                            SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                            EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                            onBackPressed();
                        });
                    })
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build())
                    .show();
        });
    }

    private void searchDevice(Class clazz) {
        // requestEachCombined emits one combined result: granted only if both location permissions
        // are granted. Its rationale flag is false when no denied permission would show a
        // rationale.
        mRxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // When Bluetooth is off, the code only asks the adapter to enable itself
                        // and does not open the target screen, so the user must tap the entry
                        // again.
                        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                            LinWearUtil.getLocation(this);
                            startActivity(clazz);
                        } else if (mBluetoothAdapter != null) {
                            mBluetoothAdapter.enable();
                        }

                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        (mCustomPopupWindow = CustomPopupWindow.builder()
                                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                                .customListener(contentView -> {
                                    TextView messageView = contentView.findViewById(R.id.tv_message);
                                    messageView.setText(R.string.public_open_location_permission);
                                    TextView cancelView = contentView.findViewById(R.id.tv_cancel);
                                    cancelView.setVisibility(View.VISIBLE);
                                    cancelView.setOnClickListener(v1 -> mCustomPopupWindow.dismiss());
                                    contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                    TextView okView = contentView.findViewById(R.id.tv_ok);
                                    okView.setText(R.string.public_authorization);
                                    okView.setOnClickListener(v1 -> {
                                        mCustomPopupWindow.dismiss();
                                        PermissionUtilSetting.openAppDetailSetting(this);
                                    });
                                })
                                .isHeightWrap(false)
                                .isWidthWrap(false)
                                .build())
                                .show();
                    }
                }, throwable -> {
                });
    }
}
