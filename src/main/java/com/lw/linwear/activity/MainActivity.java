/*
 * Runs the app's main screen. On creation it checks the stored token and sends the user to the
 * login route when there is none or the login flag is off, builds four tab fragments, reconnects
 * the saved watch and asks for phone and location permissions. Bluetooth adapter changes,
 * connection-state events and a five-minute timer drive syncing: a connected event restarts the
 * timer, the location request and an OTA check, and any other state disposes the timers. Stored
 * preferences are the state shared with the SDK manager and other screens, and resume and pause
 * switch the Fission stream on and off.
 */
package com.lw.linwear.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.FissionSdk;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.linwear.R;
import com.lw.linwear.listener.BottomNavigationSelectedListener;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both the device and user contracts; mRequestPresenter is the device
 * presenter, and its OTA result arrives in renderOta.
 */
public class MainActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, UserContract.View {

    @BindView(R.id.container_layout)
    FrameLayout mContainerLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Both popups are rebuilt each time they are shown. The button handlers read this field when
     * clicked, so they dismiss whichever popup was assigned last, whether from the permission,
     * rebinding or location prompt.
     */
    private CustomPopupWindow mCustomPopupWindow, mCustomLoginPopupWindow;
    /**
     * These are held so they can be disposed: mSyncData by syncData, onEvent and onDestroy, and
     * mBleState by onDestroy.
     */
    private Disposable mSyncWeather, mSyncData, mBleState;
    /**
     * Created in initialize and reused by initData, which onEvent also calls on each connection.
     */
    private RxPermissions mRxPermissions;
    /**
     * Must be set before onEvent's connected branch runs, because that branch loads the device row
     * with key 10 through it.
     */
    private DeviceEntityDao mDeviceEntityDao;
    /**
     * Read once in initialize and compared there and in bleState; onResume and onPause read the
     * preference again instead of using this copy.
     */
    private int mSdkType;


    @Override
    protected RequestContract.View createRequestView() {
        // mNetworkStateLayout is inherited; it is looked up here so the request view shows network
        // status inside that layout.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Leaves this screen as the only open activity.
        ActivityUtils.finishOtherActivities(MainActivity.class);
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String token = SharedPreferencesUtil.getInstance().getUserToken();
        // With no stored token it opens the login route and shows a re-login toast, but the setup
        // below still runs.
        if (StringUtils.isEmpty(token)) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            ToastUtils.showShort(R.string.public_re_login);
        } else {
            // A token with the login flag off opens login and returns at once, so no tabs, timers
            // or permission requests are set up.
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                return;
            }
            // When the token's issuer is not "linwearV2", a background re-login runs while the
            // screen carries on setting up with the current token.
            JWT jwt = new JWT(token);
            String issuer = jwt.getIssuer();
            if (!StringUtils.equals("linwearV2", issuer)) {
                loginAgain();
            }
        }
        mDeviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        initTabLayout();
        // Constant.IS_CONNECT is set by showAgainLogin before it goes to login. When it is set and
        // an address is stored, this reconnects passing false, whereas the rebinding prompt passes
        // true.
        if (Constant.IS_CONNECT && !StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getBluetoothAddress())) {
            LogUtils.d("clx", "----------重新登录的重连");
            SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
        }
        // For the ZH and YCY SDKs, when Constant.ZH_INIT is still false, the SDK is initialized
        // here before connecting to the stored address.
        if (!Constant.ZH_INIT && (mSdkType == C.ZH_SDK || mSdkType == C.YCY_SDK)) {
            LogUtils.d("clx", "---------如果舟海手表从通知栏点进来-需要在初始化");
            SdkManager.getInstance().init(getApplication(), mSdkType);
            SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
        }
        // Registers the callback that shows the rebinding prompt.
        initErrorConnect();
        mRxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single result for all six permissions, and that result
        // counts as granted only when every permission is granted.
        mRxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.RECEIVE_SMS)
                .subscribe(permission -> {
                    LogUtils.d("clx", "---------granted：" + permission.granted + "--------shouldShowRequestPermissionRationale" + permission.shouldShowRequestPermissionRationale);
                    // The settings prompt appears only when the request was refused and Android
                    // will not show a rationale, which happens after a permanent refusal. A
                    // refusal that can still be asked again shows nothing.
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                        mCustomPopupWindow = CustomPopupWindow.builder()
                                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                                .customListener(contentView -> {
                                    ((TextView) contentView.findViewById(R.id.tv_message)).setText(R.string.public_insufficient_permissions);
                                    TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                    tvCancel.setVisibility(View.VISIBLE);
                                    tvCancel.setOnClickListener(o -> mCustomPopupWindow.dismiss());
                                    contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                    TextView tvOK = contentView.findViewById(R.id.tv_ok);
                                    tvOK.setText(R.string.public_authorization);
                                    tvOK.setOnClickListener(o -> {
                                        mCustomPopupWindow.dismiss();
                                        PermissionUtilSetting.openAppDetailSetting(this);
                                    });
                                })
                                .isHeightWrap(false)
                                .isWidthWrap(false)
                                .build();
                        mCustomPopupWindow.show();
                    }
                }, throwable -> {
                });

        // Starts the five-minute sync timer, the Bluetooth adapter listener and the location
        // request.
        syncData();
        bleState();
        initData();
    }

    /**
     * Logs in again with the default third-party type and the stored UUID, then saves the new
     * token and user id. Any failure that is left after RetryWithDelay is ignored.
     */
    private void loginAgain() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thirdType", C.LOGIN_DEFAULT);
            jsonObject.put("userIdentify", SharedPreferencesUtil.getInstance().getUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent as an application/json request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RemoteDataStore.getInstance().thirdLogin(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1, true))
                .compose(Transformer.schedulersTransformer())
                .subscribe(entity -> {
                    SharedPreferencesUtil.getInstance().setUserToken(entity.getData().getToken());
                    SharedPreferencesUtil.getInstance().setUserId(entity.getData().getUserId());
                }, throwable -> {
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initTabLayout() {
        // The text, icon and fragment lists are parallel by index: 0 is home, 1 sport, 2 device
        // and 3 user. Other methods reach tabs by these indexes, 2 for the device tab and 3 for
        // the unread badge.
        int[] textRes = {R.string.public_home, R.string.public_sport, R.string.public_device, R.string.public_user_me};
        int[] drawableRes = {R.mipmap.tab_home_d, R.mipmap.tab_exercise_d, R.mipmap.tab_device_d, R.mipmap.tab_me_d};
        // Each fragment comes from an ARouter route; Arrays.asList gives a fixed-size list of
        // four.
        List<Fragment> fragments = Arrays.asList(
                (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation()
                , (Fragment) ARouter.getInstance().build("/sport/SportFragment").navigation()
                , (Fragment) ARouter.getInstance().build("/device/DeviceFragment").navigation()
                , (Fragment) ARouter.getInstance().build("/user/UserFragment").navigation()
        );

        // The listener is added before the tabs, so the automatic selection of the first added tab
        // and the explicit selection below both reach it.
        mTabLayout.addOnTabSelectedListener(new BottomNavigationSelectedListener(mTabLayout, getSupportFragmentManager(), fragments));
        for (int position = 0; position < fragments.size(); position++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_bottom_nav, null);
            ((TextView) view.findViewById(R.id.tv_text)).setText(textRes[position]);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(drawableRes[position]);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }
        // After a failed upgrade the screen opens on the device tab (index 2); otherwise it opens
        // on home (index 0).
        if (SharedPreferencesUtil.getInstance().isUpgradeFail()) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(2);
            tabAt.select();
        } else {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
            tabAt.select();
        }
    }

    private void initErrorConnect() {
        SdkManager.getInstance().connectState(new Callback() {
            @Override
            public void isRebinding(int rebinding) {
                // Only the value 1 shows the prompt. Confirming reconnects to the stored address
                // passing true, cancelling just dismisses, and any other value does nothing.
                if (rebinding == 1) {
                    //前提 重连中的情况
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(MainActivity.this, R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                ((TextView) contentView.findViewById(R.id.tv_message)).setText(R.string.public_rebinding);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setOnClickListener(o -> mCustomPopupWindow.dismiss());
                                contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                TextView tvOK = contentView.findViewById(R.id.tv_ok);
                                tvOK.setOnClickListener(o -> {
                                    mCustomPopupWindow.dismiss();
                                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), true);
                                });
                            })
                            .isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                }
            }
        });
    }

    private void syncData() {
        // interval(0, 5, MINUTES) emits 0 at once, then 1, 2, … every five minutes. aLong > 0
        // skips the first tick, so the first sync runs five minutes after subscribing. Example:
        // ticks at 0, 5 and 10 minutes sync at 5 and 10. A timer started before is stopped first.
        if (mSyncData != null) {
            mSyncData.dispose();
        }
        mSyncData = Observable.interval(0, 5, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Works only while the stored connection state is 1. The field holds just the
                    // latest subscription; onEvent disposes it when the state changes to anything
                    // else, and onDestroy with the screen.
                    if (aLong > 0 && SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                        SdkManager.getInstance().syncDeviceData();
                        // Each sync tick also restarts the notification listener when it is not
                        // running, and then asks the watch for its battery level.
                        ensureCollectorRunning();
                        SdkManager.getInstance().requestBattery();
                    }
                }, throwable -> {
                });
    }

    /**
     * Bottom popup that sends the user back to login. Its button clears the login flag,
     * disconnects the watch, sets IS_CONNECT so the next initialize reconnects, stores and
     * broadcasts the disconnected state, and then closes this screen.
     */
    private void showAgainLogin() {
        mCustomLoginPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_again_login_popup))
                .customListener(contentView -> {
                    ImageView imgClose = contentView.findViewById(R.id.iv_close);
                    TextView tvInstruction = contentView.findViewById(R.id.tv_instruction);
                    Button btnLogin = contentView.findViewById(R.id.btn_again_login);

                    imgClose.setOnClickListener(v -> mCustomLoginPopupWindow.dismiss());
                    // The app name is passed as the format argument of the instruction text.
                    tvInstruction.setText(getResources().getString(R.string.public_app_has_been_iterated, getString(R.string.public_app_name)));
                    btnLogin.setOnClickListener(v -> {
                        mCustomLoginPopupWindow.dismiss();
                        SharedPreferencesUtil.getInstance().setLogin(false);
                        SdkManager.getInstance().disconnectDevice();
                        Constant.IS_CONNECT = true;
                        SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                        // A post from the main thread reaches this activity's own MAIN-mode
                        // onEvent straight away, so the sync timer is disposed before finish runs.
                        EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                        finish();
                        ARouter.getInstance().build("/app/LoginActivity").navigation();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomLoginPopupWindow.showBottom();
    }

    /**
     * Makes bleState subscribe the adapter listener only once per activity, even though onEvent
     * calls it on every connection.
     */
    private boolean isFirst = true;

    private void bleState() {
        // The TB SDK never gets an adapter listener.
        if (mSdkType != C.TB_SDK && isFirst) {
            LogUtils.d("clx", "------监听蓝牙状态");
            isFirst = false;
            mBleState = new RxBleAdapterStateObservable(this).subscribe(bleAdapterState -> {
                // When the device is not unbound, a usable adapter reconnects to the stored
                // address and an unusable one passes state 2 to the SDK manager. When it is
                // unbound, neither happens.
                if (bleAdapterState.isUsable() && (!SharedPreferencesUtil.getInstance().isUnbind())) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                } else if (!bleAdapterState.isUsable() && (!SharedPreferencesUtil.getInstance().isUnbind())) {
                    SdkManager.getInstance().initConnectionState(2);
                }
                LogUtils.d("clx", "-----蓝牙状态" + bleAdapterState.isUsable());
            }, throwable -> {
            });
        }
    }

    private void initData() {
        // Both location permissions are requested together; a granted combined result fetches the
        // location through LinWearUtil.
        mRxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission ->
                        {
                            if (permission.granted) {
                                LinWearUtil.getLocation(this);
                            } else {
                                LogUtils.d("clx", "拒绝了定位权限");
                                // As with the phone permissions, the settings prompt appears only
                                // when Android will no longer ask.
                                if (!permission.shouldShowRequestPermissionRationale) {
                                    mCustomPopupWindow = CustomPopupWindow.builder()
                                            .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                                            .customListener(contentView -> {
                                                ((TextView) contentView.findViewById(R.id.tv_message)).setText(R.string.public_open_location_permission2);
                                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                                tvCancel.setVisibility(View.VISIBLE);
                                                tvCancel.setOnClickListener(o -> mCustomPopupWindow.dismiss());
                                                contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                                TextView tvOK = contentView.findViewById(R.id.tv_ok);
                                                tvOK.setText(R.string.public_authorization);
                                                tvOK.setOnClickListener(o -> {
                                                    mCustomPopupWindow.dismiss();
                                                    PermissionUtilSetting.openAppDetailSetting(this);
                                                });
                                            })
                                            .isHeightWrap(false)
                                            .isWidthWrap(false)
                                            .build();
                                    mCustomPopupWindow.show();
                                }
                            }

                        },
                        throwable -> {
                        });
    }

    /**
     * Scans the running services for CustomNotificationListenerService in this process, and
     * toggles the component when it is not found.
     */
    private void ensureCollectorRunning() {
        ComponentName collector = new ComponentName(this, CustomNotificationListenerService.class);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        // From Android 8 this returns only the caller's own services, which is enough for this
        // check.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        // A null list returns without toggling.
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collector)) {
                // A match in another process, with a different pid, does not count as running.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }
        toggleNotificationListenerService();
    }

    private void toggleNotificationListenerService() {
        LogUtils.d("clx", "-------重新开启通知栏监听");
        ComponentName collectorName = new ComponentName(this, CustomNotificationListenerService.class);
        PackageManager pm = getPackageManager();
        // Disabling and then re-enabling the component with DONT_KILL_APP is the usual way to make
        // the system rebind a notification listener without stopping the app.
        pm.setComponentEnabledSetting(collectorName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(collectorName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void renderOta(OtaEntity otaEntity) {
        // Any OTA result that has a name switches to the device tab (index 2). An exception while
        // selecting it is logged and not rethrown.
        if (otaEntity.getOtaName() != null) {
            if (mTabLayout != null) {
                try {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(2);
                    tabAt.select();
                } catch (Exception e) {
                    LogUtils.e(C.LOG_CRASH_INFO, e.toString());
                }
            }
        }
    }

    private void unreadMsg() {
        if (mTabLayout != null) {
            RemoteDataStore.getInstance().getFeedbackRecord()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(entity -> {
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            // The feedback counts as unread when the first record's updatedAt, in
                            // seconds and turned into ms, is more than 30 s after the stored time.
                            // For example, a stored 1,000,000 ms with updatedAt 1,031 s gives
                            // 1,031,000 > 1,030,000, so it is unread, while 1,030 s gives an equal
                            // value and is not.
                            boolean isUnread = SharedPreferencesUtil.getInstance().getFeedbackLastTime() + 30000L < entity.getData().getList().get(0).getUpdatedAt() * 1000L;
                            // This activity's own RefreshEvent handler also receives this type,
                            // and it hides the badge.
                            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNREAD_MSG, true, isUnread ? 1 : 0));
                            View customView = mTabLayout.getTabAt(3).getCustomView();
                            customView.findViewById(R.id.view_msg_number).setVisibility(isUnread ? View.VISIBLE : View.GONE);
                        }
                    }, throwable -> {
                    });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        //蓝牙连接状态的改变
        if (event.getState() == C.CONNECTED) {
            // 如果已解绑，主动断开与手表的连接
            if (SharedPreferencesUtil.getInstance().isUnbind()) {
                SdkManager.getInstance().disconnectDevice();
                return;
            }
            // In order, this restarts the notification listener if needed, starts the adapter
            // listener (first time only), checks OTA with device row 10's notes, requests location
            // and restarts the sync timer.
            ensureCollectorRunning();
            bleState();
            mRequestPresenter.getOta(mDeviceEntityDao.load(10L).getNotesStr());
            initData();
            syncData();
        } else {
            if (mSyncWeather != null) {
                mSyncWeather.dispose();
            }
            if (mSyncData != null) {
                mSyncData.dispose();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Any REFRESH_UNREAD_MSG event hides the badge on tab 3, whatever its other fields hold.
        if (refreshEvent.getType() == C.REFRESH_UNREAD_MSG) {
            View customView = mTabLayout.getTabAt(3).getCustomView();
            customView.findViewById(R.id.view_msg_number).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the timer and adapter listener before the base class teardown.
        if (mSyncData != null) {
            mSyncData.dispose();
        }
        if (mBleState != null) {
            mBleState.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of finishing, so this activity and its timers stay
        // alive in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches unread feedback and posts a whitelist refresh.
        unreadMsg();
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_IS_WHITELIST, true));
        // The Fission stream is turned on here and off in onPause, so it runs only while this
        // screen is in front.
        if (SharedPreferencesUtil.getInstance().getSdkType() == C.FISSION_SDK) {
            FissionSdk.getInstance().controlStream(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPreferencesUtil.getInstance().getSdkType() == C.FISSION_SDK) {
            FissionSdk.getInstance().controlStream(false);
        }
    }
}
