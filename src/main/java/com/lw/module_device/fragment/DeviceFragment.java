/*
 * Shows the watch settings screen: a header with the paired watch's image, name, connection state
 * and battery, a header of quick actions (alarms, find watch, gallery, firmware update), and a
 * list of feature rows stored as DeviceEntity rows in the database. initialize seeds rows with ids
 * 1 to 14, then initDeviceItem adds or removes the optional rows according to the saved device
 * number and SDK type. Connection, row, refresh and firmware-progress events arrive over EventBus
 * on the main thread and redraw the headers or rows, while a broadcast receiver turns version and
 * battery broadcasts into the same updates. A firmware update runs as: OTA check on the version in
 * row 10, a prompt, a 60-second watchdog timer renewed on each progress event, and a success or
 * failure popup that closes itself after one second.
 */
package com.lw.module_device.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CircleProgressBar;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.activity.AlarmActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.DrinkWaterRemindActivity;
import com.lw.module_device.activity.HandWashingRemindActivity;
import com.lw.module_device.activity.HealthMonitorActivity;
import com.lw.module_device.activity.LongSitRemindActivity;
import com.lw.module_device.activity.MeetingRemindActivity;
import com.lw.module_device.activity.NotDisturbActivity;
import com.lw.module_device.activity.NotificationRemindActivity;
import com.lw.module_device.activity.ScreenTimeActivity;
import com.lw.module_device.activity.TakeMedicineRemindActivity;
import com.lw.module_device.activity.WatchGalleryActivity;
import com.lw.module_device.activity.WristLightActivity;
import com.lw.module_device.adapter.DeviceAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yc.pedometer.utils.GlobalVariable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a route path so other modules can open it through ARouter; it is the view side
 * of DeviceContract, receiving OTA results in renderOta and update-start calls in
 * updateVersionStart, and it handles both whole-row clicks and clicks on a row's switch.
 */
@Route(path = "/device/DeviceFragment")
public class DeviceFragment extends BaseRequestFragment<DeviceContract.Presenter>
        implements OnItemClickListener, OnItemChildClickListener, DeviceContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds whichever popup was built last; every dialog here reuses this one field, so dismiss()
     * closes the most recent window, and building a new popup drops the reference to the previous
     * one.
     */
    private CustomPopupWindow mCustomPopupWindow;
    private DeviceAdapter mDeviceAdapter;
    private LinearLayout mLlBattery;
    private CustomDecoration mDividerItemDecoration;
    private ImageView mWatch;
    private ImageView mNext;
    /**
     * Starts true and is rewritten on each permission answer; only a false value lets the settings
     * dialog in onItemChildClick open.
     */
    private boolean isAuthorization = true;
    private String hintMessage;
    private RxPermissions mRxPermissions;
    /**
     * Taken from BluetoothAdapter.getDefaultAdapter() in initialize and read only by the reconnect
     * click in the device card.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private TextView mTvType;
    private TextView mTvState;
    private Drawable mStateDrawable;
    /**
     * The default row list built by getDeviceEntities; removeItem searches this list, not the
     * adapter's data, for the entity to remove.
     */
    private List<DeviceEntity> mDeviceEntities;
    private DeviceEntityDao mDeviceEntityDao;
    private TextView mTvUpdate;
    /**
     * Set when the progress popup's content is built; LOADING events write their progress into it.
     */
    private CircleProgressBar mCircleProgressBar;
    /**
     * Firmware-update watchdog in milliseconds: 60000 ms is 60 seconds without a progress event
     * before a failure is posted.
     */
    private static int OUT_TIME = 60000;
    /**
     * The pending watchdog timer from syncOutTime, cancelled by dispose() on every progress event
     * and on success or failure.
     */
    private Disposable mDisposable;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private TextView mTvProgress;
    private ImageView mIvCharging;
    private ImageView mIvBattery;
    private Disposable mCloseBluetoothDisposable;
    /**
     * Handles two broadcasts: a version broadcast whose text is split on 'V' into a device number
     * and a version, and a battery broadcast whose level is passed straight to the RefreshEvent
     * handler.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (GlobalVariable.READ_BLE_VERSION_ACTION.equals(action)) {
                String version1 = intent.getStringExtra("get_ble_version");
                if (version1 == null) {
                    return;
                }
                // Example: "626V1.5" splits into ["626", "1.5"]; "626" is saved as the device
                // number and "V1.5" is posted. With several V's only the first two pieces are
                // used, a text with no V returns early, and a text starting with V stores an empty
                // device number.
                String[] split = version1.split("V");
                if (split.length < 2) {
                    return;
                }
                // The device number is saved before the event is posted so that the DeviceEvent
                // handler's initDeviceItem call already sees it when it decides whether row 11 is
                // shown.
                SharedPreferencesUtil.getInstance().setDeviceNum(split[0]);
                // Id 10 is the row holding the firmware version string; the DeviceEvent handler
                // stores the text there and starts an OTA check for it.
                EventBus.getDefault().post(new DeviceEvent(10, 0, "V"+split[1]));
                // REFRESH_CARD is not one of the types this fragment's RefreshEvent handler acts
                // on; here it reaches the default branch.
                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_CARD, true));
            } else if (GlobalVariable.READ_BATTERY_ACTION.equals(action)) {
                // A missing extra gives -1, which falls through every range in the battery handler
                // to the lowest battery image.
                int battery = intent.getIntExtra("get_ble_battery", -1);
                LogUtils.d("clx", "-----电量为：" + battery);
                // The handler is called directly rather than posted; a receiver registered without
                // a handler runs on the main thread, so the header views can be touched here.
                onEvent(new RefreshEvent(C.REFRESH_BATTERY, true, false, battery));
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_device;
    }


    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    /**
     * Builds the adapter and list before the headers, then asks for an OTA check if a firmware
     * version is already stored, and registers the broadcast receiver last.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDeviceAdapter = new DeviceAdapter();
        // RxPermissions is tied to the host activity, which shows the permission dialogs for the
        // row switch and the camera row.
        mRxPermissions = new RxPermissions(getActivity());
        mRecyclerView.setAdapter(mDeviceAdapter);
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mDeviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        // Must exist before getDeviceEntities, which clears and fills it.
        mDeviceEntities = new ArrayList<>();
        // getDeviceEntities inserts any missing rows 1 to 14, which the load of row 10 further
        // down relies on; initDeviceItem then edits the adapter data this call set.
        mDeviceAdapter.setList(getDeviceEntities());
        initDeviceItem();
        mDeviceAdapter.setOnItemClickListener(this);
        mDeviceAdapter.setOnItemChildClickListener(this);
        // Header 0 is the device card, header 1 the quick actions; renderHeaderDevice calls
        // connectState before mTvUpdate exists, which is why connectState null-checks it.
        mDeviceAdapter.setHeaderView(renderHeaderDevice(), 0);
        mDeviceAdapter.setHeaderView(renderHeaderList(), 1);
        mDividerItemDecoration = new CustomDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL, false, 1);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Row 10 holds the last known firmware version string; it is null on fresh default rows,
        // so no OTA request is made until a version broadcast has stored one.
        String notesStr = mDeviceEntityDao.load(10L).getNotesStr();
        if (notesStr!=null) {
            mRequestPresenter.getOta(notesStr);
        }
        mRegisterReceiver();
    }

    /**
     * Inflates the device card, keeps its views in fields for connectState and the battery
     * handler, and wires its clicks.
     */
    private View renderHeaderDevice() {
        ViewGroup headDeviceView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.device_header_connect_view, mRecyclerView, false);
        headDeviceView.setOnClickListener(v -> {
            startActivity(ConnectDeviceActivity.class);
        });

        mWatch = headDeviceView.findViewById(R.id.iv_watch);
        mNext = headDeviceView.findViewById(R.id.iv_next);
        mTvType = headDeviceView.findViewById(R.id.tv_type);
        mTvState = headDeviceView.findViewById(R.id.tv_state);
        mLlBattery = headDeviceView.findViewById(R.id.ll_battery);
        mIvBattery = headDeviceView.findViewById(R.id.iv_battery);
        mIvCharging = headDeviceView.findViewById(R.id.iv_charging);
        // The action depends on the label connectState last drew: only the reconnect label
        // (disconnected but still bound) tries to reconnect; any other label opens the connect
        // screen.
        mTvState.setOnClickListener(v -> {
            String state = mTvState.getText().toString().trim();
            if (StringUtils.equals(getString(R.string.public_reconnect), state)) {
                // With Bluetooth on, the saved address is reconnected directly; otherwise a popup
                // offers to switch Bluetooth on, and the user must tap the label again afterwards
                // to reconnect.
                if (mBluetoothAdapter.isEnabled()) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                } else {
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView tvContent = contentView.findViewById(R.id.tv_message);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                TextView tvConfirm = contentView.findViewById(R.id.tv_ok);
                                tvContent.setText(getString(R.string.public_app_name) + getString(R.string.public_open_bluetooth));
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText(R.string.public_prohibit);
                                tvCancel.setOnClickListener(view -> {
                                    dismiss();
                                });
                                View view = contentView.findViewById(R.id.vertical_line);
                                view.setVisibility(View.VISIBLE);
                                tvConfirm.setText(R.string.public_open);
                                tvConfirm.setOnClickListener(v1 -> {
                                    // BluetoothAdapter.enable() only starts turning the radio on;
                                    // no reconnect is attempted from this button.
                                    mBluetoothAdapter.enable();
                                    dismiss();
                                });
                            }).isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                }
            } else {
                startActivity(ConnectDeviceActivity.class);
            }
        });
        connectState();
        return headDeviceView;
    }

    /**
     * Inflates the quick actions header; every action except the update entry checks the saved
     * connection state first and shows a not-connected toast otherwise.
     */
    private View renderHeaderList() {
        ViewGroup headListView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.device_header_important_view, mRecyclerView, false);
        headListView.findViewById(R.id.alarm_remind).setOnClickListener(v -> {
            // The saved connection state gates each action, so a tap while connecting or
            // disconnected only toasts.
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                startActivity(AlarmActivity.class);
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });

        headListView.findViewById(R.id.device_search).setOnClickListener(v -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                // The find command is sent before the popup is shown; the popup only tells the
                // user it was sent and closes on OK.
                SdkManager.getInstance().findDevice();
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvContent = contentView.findViewById(R.id.tv_message);
                            tvContent.setText(R.string.public_send_search_please_loading);
                            TextView tvConfirm = contentView.findViewById(R.id.tv_ok);
                            tvConfirm.setOnClickListener(v1 -> {
                                dismiss();
                            });
                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });
        headListView.findViewById(R.id.watch_gallery).setOnClickListener(v -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                startActivity(WatchGalleryActivity.class);
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });
        // mTvUpdate doubles as the update badge: renderOta makes it visible when an update exists,
        // and updateVersion reads its visibility to decide whether an update is available.
        LinearLayout deviceUpdateView = headListView.findViewById(R.id.device_update);
        mTvUpdate = headListView.findViewById(R.id.tv_update);
        deviceUpdateView.setOnClickListener(v -> {
            updateVersion(R.string.public_hint, R.string.public_update_version);
        });

        return headListView;
    }

    /**
     * Shows an update prompt with the given title and message string ids, but only when connected
     * and when the update badge is visible; otherwise it toasts not connected or already latest.
     */
    private void updateVersion(int title, int content) {
        if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
            if (mTvUpdate.getVisibility() != View.GONE) {
                // A window already showing, such as this prompt from an earlier reply, stays alone.
                if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) return;
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvTitle = contentView.findViewById(R.id.tv_title);
                            TextView tvContent = contentView.findViewById(R.id.tv_message);
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            TextView tvConfirm = contentView.findViewById(R.id.tv_ok);
                            tvTitle.setText(title);
                            tvContent.setText(content);
                            tvCancel.setVisibility(View.VISIBLE);
                            View view = contentView.findViewById(R.id.vertical_line);
                            view.setVisibility(View.VISIBLE);
                            tvCancel.setOnClickListener(view1 -> {
                                dismiss();
                            });
                            tvConfirm.setOnClickListener(v1 -> {
                                // The watchdog starts before the download is requested so that a
                                // request which never reports progress still ends in a failure
                                // event after 60 seconds.
                                syncOutTime();
                                // The URL was saved by renderOta; the REFRESH_OTA prompt passes
                                // the same arguments to upDateVersion.
                                mRequestPresenter.upDateVersion(getActivity(), SharedPreferencesUtil.getInstance().getUpdateVersionUrl(), true, true, null);
                                dismiss();
                                // Dismissing first and then calling updateVersionStart replaces
                                // the prompt with the progress popup held in the same field.
                                updateVersionStart();
                            });
                        }).isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();
            } else {
                ToastUtils.showShort(R.string.public_latest_version);
            }
        } else {
            ToastUtils.showShort(R.string.public_not_connect_device);
        }
    }

    /**
     * 默认显示的item
     */
    private List<DeviceEntity> getDeviceEntities() {
        DeviceEntity entity ;
        int index = 1;
        mDeviceEntities.clear();
        // Ids run 1 to 14. While i is within the row count, the list is replaced by the first i
        // stored rows; past it, a default row with id i is appended and inserted, which raises
        // count() for the next pass. Example: with 5 stored rows, passes 1 to 5 end with those
        // five rows and passes 6 to 14 add defaults 6 to 14; an empty table gets all 14 defaults.
        for (int i = index; i < 15; i++) {
            if (i <= mDeviceEntityDao.count()) {
                // Replacing the list rather than adding to it keeps stored rows in query order and
                // avoids duplicates across passes.
                mDeviceEntities = mDeviceEntityDao.queryBuilder().limit(i).list();
            } else {
                entity = new DeviceEntity();
                long id = (long) i;
                entity.setId(id);
                // Defaults: no notes, no version string, switch off, type 0; row 1 alone gets
                // isSwitch 1 and row 8 alone type 1.
                entity.setNotes(0);
                entity.setNotesStr(null);
                entity.setIsSwitch(0);
                entity.setIsOpen(false);
                entity.setType(0);
                switch (i) {
                    case 1:
                        entity.setIsSwitch(1);
                        break;
                    case 8:
                        entity.setType(1);
                        break;
                    default:
                        break;
                }
                mDeviceEntities.add(entity);
                // Inserted immediately so the count() test of the next pass includes it.
                mDeviceEntityDao.insert(entity);
            }
        }
        // Rows 11 to 14 exist in the table but are dropped from the default list; they only appear
        // when initDeviceItem adds them to the adapter.
        removeData(11,12,13,14);
        return mDeviceEntities;
    }

    /**
     * Each id is loaded from the table and removed from mDeviceEntities; the match uses the list's
     * equality check against the loaded entity, and an id not in the list leaves it unchanged.
     */
    private void removeData(int... id) {
        for (int i : id) {
            DeviceEntity load = mDeviceEntityDao.load((long) i);
            mDeviceEntities.remove(load);
        }
    }

    /**
     * Adjusts the optional rows after the default list is set: row 11 depends on the device
     * number, rows 5, 6 and 12 to 14 on the SDK type saved in preferences.
     */
    private void initDeviceItem() {
        String deviceNum = SharedPreferencesUtil.getInstance().getDeviceNum();
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        if (StringUtils.equals("626", deviceNum)) {
            // Position 5 is a data index in the adapter, not counting the two headers.
            addItem(11, 5);
        } else {
            removeItem(11);
        }
        switch (sdkType) {
            case C.YCY_SDK:
                addItem(12, 6);
                removeItem(5);
                break;
            case C.ZH_SDK:
                removeItem(6);
                removeItem(12);
                // Both go to position 6 in this order, so 13 ends up at 6 and 14 is pushed to 7.
                addItem(14,6);
                addItem(13,6);
                break;
            case C.FISSION_SDK:
                addItem(12, 6);
                break;
            default:
                removeItem(12);
                break;
        }
    }

    /**
     * The flag stays true only when no adapter row already has this id, so repeated calls from the
     * event handlers add a row once; the row is loaded fresh from the table.
     */
    private void addItem(int id, int position) {
        boolean isExist = true;
        // Scans the adapter's current data, which includes rows added earlier by this method.
        for (DeviceEntity deviceEntity : mDeviceAdapter.getData()) {
            if ((long) id == deviceEntity.getId()) {
                isExist = false;
            }
        }
        if (isExist) {
            DeviceEntity entity = mDeviceEntityDao.load((long) id);
            mDeviceAdapter.addData(position, entity);
        }
    }

    /**
     * The parameter is a row id, not a position: the entity with that id is found in
     * mDeviceEntities and that object is removed from the adapter.
     */
    private void removeItem(int position) {
        for (DeviceEntity deviceEntity : mDeviceEntities) {
            if ((long) position == deviceEntity.getId()) {
                mDeviceAdapter.remove(deviceEntity);
            }
        }
    }

    /**
     * Runs when a row's switch is tapped; the new checked state is saved first, and turning it on
     * also asks for phone state and contacts permissions.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
            Switch switchView = (Switch) view;
            // The switch's row (row 1, call reminder) keeps its state for the call receiver.
            DeviceEntity entity = mDeviceAdapter.getItem(position);
            // The row is saved with the new state before permissions are answered; a phone refusal
            // later sets it back to off in both the switch and the table.
            entity.setIsOpen(switchView.isChecked());
            mDeviceEntityDao.update(entity);
            if (switchView.isChecked()) {
                String[] operaArray = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
                // requestEach emits one result per permission, so this callback runs twice and
                // each run sees the fields as the previous run left them.
                mRxPermissions.requestEach(operaArray)
                        .subscribe(permission -> {
                            if (StringUtils.equals(Manifest.permission.READ_CONTACTS, permission.name)) {
                                if (!permission.granted) {
                                    // A contacts refusal only sets the hint text; whether the
                                    // dialog opens still depends on isAuthorization.
                                    hintMessage = getString(R.string.public_contact_permissions);
                                } else {
                                    // A granted contacts permission sets isAuthorization, so it
                                    // leads to no settings dialog. A phone refusal for good, reported
                                    // first, has already shown it with the call hint.
                                    isAuthorization = true;
                                }
                            } else if (StringUtils.equals(Manifest.permission.READ_PHONE_STATE, permission.name)) {
                                if (!permission.granted) {
                                    // A refusal that can still be asked again keeps
                                    // isAuthorization true and shows nothing; one marked
                                    // do-not-ask-again sets it false so the dialog sends the user
                                    // to the app settings.
                                    isAuthorization = permission.shouldShowRequestPermissionRationale;
                                    switchView.setChecked(false);
                                    entity.setIsOpen(false);
                                    mDeviceEntityDao.update(entity);
                                    // This hint is what the settings dialog shows when the phone
                                    // permission is refused for good.
                                    hintMessage = getString(R.string.public_call_permission);
                                } else {
                                    // granted: no settings dialog for it, whatever an earlier request left
                                    isAuthorization = true;
                                }
                            }
                            // isAuthorization is set by each answer; hintMessage is a field that
                            // is not reset here, so the hint of an earlier request carries over.
                            if (!isAuthorization) {
                                if (!StringUtils.isEmpty(hintMessage)) {
                                    if (LinWearUtil.isFastClick(1000)) {
                                        mCustomPopupWindow = CustomPopupWindow.builder()
                                                .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                                                .customListener(contentView -> {
                                                    TextView title = contentView.findViewById(R.id.tv_title);
                                                    TextView message = contentView.findViewById(R.id.tv_message);
                                                    TextView cancel = contentView.findViewById(R.id.tv_cancel);
                                                    TextView ok = contentView.findViewById(R.id.tv_ok);
                                                    title.setText(R.string.public_user_rights);
                                                    message.setText(hintMessage);
                                                    cancel.setVisibility(View.VISIBLE);
                                                    cancel.setText(R.string.public_cancel);
                                                    cancel.setOnClickListener(v -> {
                                                        dismiss();
                                                    });
                                                    View verticalLine = contentView.findViewById(R.id.vertical_line);
                                                    verticalLine.setVisibility(View.VISIBLE);
                                                    ok.setText(R.string.public_authorization);
                                                    ok.setOnClickListener(view1 -> {
                                                        dismiss();
                                                        // Permissions refused for good can only be granted
                                                        // from the app's system settings page.
                                                        PermissionUtilSetting.openAppDetailSetting(getActivity());
                                                    });
                                                }).isHeightWrap(false)
                                                .isWidthWrap(false)
                                                .build();
                                        // Touches outside do not close this dialog; only cancel or
                                        // authorise do.
                                        mCustomPopupWindow.setOutsideTouchable(false);
                                        mCustomPopupWindow.show();
                                    }
                                }
                            }
                        }, throwable -> {
                        });
            }
        } else {
            ToastUtils.showShort(R.string.public_not_connect_device);
            // When not connected nothing is saved, and a switch the tap turned on is turned back
            // off so it shows off while no watch is connected.
            Switch aSwitch = (Switch) view;
            if (aSwitch.isChecked()) {
                aSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches on the row's id, not its position, so rows keep their actions when optional rows
     * shift positions; ids 1 and 10 have no case and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
            // The Long id goes through its string form to an int for the switch.
            int notes = Integer.parseInt(String.valueOf(mDeviceAdapter.getItem(position).getId()));
            switch (notes) {
                case 2:
                    // Camera and storage are requested together; request emits one value that is
                    // true only when both are granted, and any refusal opens the app settings
                    // page.
                    mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                     ARouter.getInstance().build("/device/DeviceTakePicture").navigation();
                                } else {
                                    PermissionUtilSetting.openAppDetailSetting(getActivity());
                                }
                            }, throwable -> {
                            });
                    break;
                case 3:
                    startActivity(NotificationRemindActivity.class);
                    break;
                case 4:
                    startActivity(LongSitRemindActivity.class);
                    break;
                case 5:
                    startActivity(DrinkWaterRemindActivity.class);
                    break;
                case 6:
                    startActivity(NotDisturbActivity.class);
                    break;
                case 7:
                    startActivity(HealthMonitorActivity.class);
                    break;
                case 8:
                    startActivity(WristLightActivity.class);
                    break;
                case 9:

                    // Row 9 asks for confirmation before a factory reset.
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView tvContent = contentView.findViewById(R.id.tv_message);
                                tvContent.setText(R.string.public_please_sure_reset);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setOnClickListener(v -> {
                                    dismiss();
                                });
                                View view1 = contentView.findViewById(R.id.vertical_line);
                                view1.setVisibility(View.VISIBLE);
                                TextView tvConfirm = contentView.findViewById(R.id.tv_ok);
                                tvConfirm.setOnClickListener(v -> {
                                    dismiss();
                                    // On success the binding is cleared: unbind flag set, name
                                    // emptied, SDK type 0, device and alarm tables emptied, state
                                    // set to disconnected; the posted ConnectedStateEvent then
                                    // makes onEvent redraw the card and, since unbind is set,
                                    // rebuild the 14 default rows in the emptied table.
                                    SdkManager.getInstance().restoreFactory(new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            SharedPreferencesUtil.getInstance().setUnbind(true);
                                            SharedPreferencesUtil.getInstance().setConnectName("");
                                            SdkManager.getInstance().disconnectDevice();
                                            SharedPreferencesUtil.getInstance().setSdkType(0);
                                            DbManager.getDaoSession().getDeviceEntityDao().deleteAll();
                                            DbManager.getDaoSession().getAlarmEntityDao().deleteAll();
                                            SharedPreferencesUtil.getInstance().setNotificationRemind(false);
                                            // The state is saved before posting because
                                            // connectState reads the saved state, not the event,
                                            // to draw the no-device card.
                                            SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                                            EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                });
                            }).isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                    break;
                case 11:
                    startActivity(HandWashingRemindActivity.class);
                    break;
                case 12:
                    startActivity(ScreenTimeActivity.class);
                    break;
                case 13:
                    startActivity(TakeMedicineRemindActivity.class);
                    break;
                case 14:
                    startActivity(MeetingRemindActivity.class);
                    break;
            }
        } else {
            ToastUtils.showShort(R.string.public_not_connect_device);
        }
    }

    /**
     * Redraws the device card for the saved state; after an unbind it also rebuilds the list,
     * since the rows may have been deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        connectState();
        // isUnbind stays true after a factory reset, so every later connection event also rebuilds
        // the list until the flag is cleared.
        if (SharedPreferencesUtil.getInstance().isUnbind()) {
            mDeviceAdapter.setList(getDeviceEntities());
            initDeviceItem();
        }
    }


    /**
     * Stores a row's notes value and, for row 10, the version text, then re-applies the optional
     * rows and swaps the updated entity into every adapter row with that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event) {
        // load returns the stored row with that id; rows 1 to 14 are seeded by getDeviceEntities.
        DeviceEntity entity = DbManager.getDaoSession().getDeviceEntityDao().load((long) event.getId());
        entity.setNotes(event.getNotes());
        // Only row 10 carries text; for other rows just the numeric notes value is stored.
        if (event.getId() == 10) {
            entity.setNotesStr(event.getNotesStr());
            // Each new version string starts another OTA check, so a successful update that posts
            // the new version also checks for the next one.
            mRequestPresenter.getOta(entity.getNotesStr());
        }
        DbManager.getDaoSession().getDeviceEntityDao().update(entity);
        // Runs before the swap so a newly stored device number can add or remove row 11 first.
        initDeviceItem();
        List<DeviceEntity> data = mDeviceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == (long) event.getId()) {
                // setData replaces the item at data index i with the updated entity so its row
                // redraws.
                mDeviceAdapter.setData(i, entity);
            }
        }
    }


    /**
     * Handles three refresh types: re-applying optional rows, drawing the battery icon, and
     * offering to resume an interrupted firmware upgrade.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.getType()) {
            case C.REFRESH_DEVICE_ITEM:
                initDeviceItem();
                break;
            case C.REFRESH_BATTERY:
                if (event.isCharging()) {
                    mIvCharging.setVisibility(View.VISIBLE);
                } else {
                    mIvCharging.setVisibility(View.GONE);
                }
                // The charging icon is reset to one image on every update and switched to another
                // below 30 percent.
                mIvCharging.setImageResource(R.mipmap.ic_device_power12);
                LogUtils.d("clx", "-----是否充电中：" + event.isCharging());
                LogUtils.d("clx", "-----当前电量为：" + event.getPercentage());
                // Each ten-point band has its own image: 100 gives power10, 90 to 99 power9, down
                // to 20 to 29 power2; anything else, including values under 20, -1 or over 100,
                // gives power1. Example: 57 falls in 50 to 59 and shows power5.
                int percentage = event.getPercentage();
                if (percentage == 100) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power10);
                } else if (percentage >= 90 && percentage < 100) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power9);
                } else if (percentage >= 80 && percentage < 90) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power8);
                } else if (percentage >= 70 && percentage < 80) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power7);
                } else if (percentage >= 60 && percentage < 70) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power6);
                } else if (percentage >= 50 && percentage < 60) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power5);
                } else if (percentage >= 40 && percentage < 50) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power4);
                } else if (percentage >= 30 && percentage < 40) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power3);
                } else if (percentage >= 20 && percentage < 30) {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power2);
                    mIvCharging.setImageResource(R.mipmap.ic_device_power11);
                } else {
                    mIvBattery.setImageResource(R.mipmap.ic_device_power1);
                    mIvCharging.setImageResource(R.mipmap.ic_device_power11);
                }
                // The battery row is hidden by every connectState case and only shown here, once a
                // battery reading arrives while connected.
                if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                    mLlBattery.setVisibility(View.VISIBLE);
                } else {
                    mLlBattery.setVisibility(View.GONE);
                }
                break;
            case C.REFRESH_OTA:
                LogUtils.d("clx", "------------下载ota 包");
                // Confirming runs the same steps as the update prompt: watchdog, download request,
                // then the progress popup.
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvContent = contentView.findViewById(R.id.tv_message);
                            tvContent.setText(R.string.public_you_have_an_unexpected_exit_upgrade_device);
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            TextView tvConfirm = contentView.findViewById(R.id.tv_ok);
                            tvCancel.setVisibility(View.VISIBLE);
                            View view = contentView.findViewById(R.id.vertical_line);
                            view.setVisibility(View.VISIBLE);
                            tvCancel.setOnClickListener(v -> {
                                dismiss();
                            });
                            tvConfirm.setOnClickListener(v -> {
                                syncOutTime();
                                mRequestPresenter.upDateVersion(getActivity(), SharedPreferencesUtil.getInstance().getUpdateVersionUrl(), true, true, null);
                                dismiss();
                                updateVersionStart();
                            });
                        }).isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the watch image from the saved connection name and draws the device card for the saved
     * connection state.
     */
    private void connectState() {
        int drawableIcon;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWatch.getLayoutParams();
        String connectName = SharedPreferencesUtil.getInstance().getConnectName();
        SharedPreferencesUtil.getInstance().getDeviceNum();
        // An empty name means no bound watch, so the state is forced to not-connected before the
        // switch below reads it.
        if (connectName.isEmpty()) {
            mSharedPreferencesUtil.setConnectState(C.CONNECT_NOT);
        }
        // Substrings are tested in this order and the first match wins, so a name containing two
        // of them gets the image of the earlier test; no match gives the default image.
        if (connectName.contains("LT08")) {
            drawableIcon = R.mipmap.ic_watch_lt08;
        }else if (connectName.contains("LW06") || connectName.contains("RNBE64")) {
            drawableIcon = R.mipmap.ic_watch_lw06;
        } else if (connectName.contains("LW07")) {
            drawableIcon = R.mipmap.ic_watch_lw07;
        } else if (connectName.contains("LW08")) {
            drawableIcon = R.mipmap.ic_watch_lw08;
        } else if (connectName.contains("LW09") || connectName.contains("HiGear") || connectName.contains("LCW09")) {
            drawableIcon = R.mipmap.ic_watch_lw09;
        } else if (connectName.contains("LW11") || connectName.contains("BW11") || connectName.contains("SYSKA Bolt")) {
            drawableIcon = R.mipmap.ic_watch_lw11;
        } else if (connectName.contains("LW12") || connectName.contains("HiTime") || connectName.contains("RX12") || connectName.contains("SEC_17001M")) {
            drawableIcon = R.mipmap.ic_watch_lw12;
        } else if (connectName.contains("LW15")) {
            drawableIcon = R.mipmap.ic_watch_lw15;
        } else if (connectName.contains("LA10") || connectName.contains("BW10") || connectName.contains("IRIS") || connectName.contains("TRXF-SW003")) {
            drawableIcon = R.mipmap.ic_watch_la10;
        } else if (connectName.contains("LA05") || connectName.contains("MONSTER SOL")) {
            drawableIcon = R.mipmap.ic_watch_la05;
        } else if (connectName.contains("LW25") || connectName.contains("HS0002")) {
            drawableIcon = R.mipmap.ic_watch_lw25;
        } else if (connectName.contains("LW29") || connectName.contains("HS0001")) {
            drawableIcon = R.mipmap.ic_watch_lw29;
        } else if (connectName.contains("LW31") || connectName.contains("B.REBEL-1")) {
            drawableIcon = R.mipmap.ic_watch_lw31;
        } else if (connectName.contains("LCW01")) {
            drawableIcon = R.mipmap.ic_watch_lcw01;
        } else if (connectName.contains("LW36")) {
            drawableIcon = R.mipmap.ic_watch_lw36;
        } else if (connectName.contains("DK08")) {
            drawableIcon = R.mipmap.ic_watch_dk08;
        } else if (connectName.contains("MAREA")) {
            drawableIcon = R.mipmap.ic_watch_marea;
        } else if (connectName.contains("LW32")) {
            drawableIcon = R.mipmap.ic_watch_lw32;
        } else if (connectName.contains("LW33")) {
            drawableIcon = R.mipmap.ic_watch_lw33;
        } else if (connectName.contains("LA07") || connectName.contains("MYG-07") || connectName.contains("MATRIX")) {
            drawableIcon = R.mipmap.ic_watch_la07;
        } else if (connectName.contains("LA11")) {
            drawableIcon = R.mipmap.ic_watch_la11;
        } else if (connectName.contains("LA09")) {
            drawableIcon = R.mipmap.ic_watch_la09;
        } else if (connectName.contains("WWC2003")) {
            drawableIcon = R.mipmap.ic_watch_wwc2003;
        } else if (connectName.contains("WWC2002")) {
            drawableIcon = R.mipmap.ic_watch_wwc2002;
        } else if (connectName.contains("WWC2010")) {
            drawableIcon = R.mipmap.ic_watch_lw09_1;
        } else if (connectName.contains("WWC2020")) {
            drawableIcon = R.mipmap.ic_watch_lw06_1;
        } else if (connectName.contains("Elite")) {
            drawableIcon = R.mipmap.ic_watch_elite;
        } else if (connectName.contains("LA13")) {
            drawableIcon = R.mipmap.ic_watch_la13;
        } else if (connectName.contains("LA17")) {
            drawableIcon = R.mipmap.ic_watch_la17;
        } else if (connectName.contains("LA18")) {
            drawableIcon = R.mipmap.ic_watch_la18;
        } else if (connectName.contains("DIZO")) {
            drawableIcon = R.mipmap.ic_watch_dizo;
        } else if (connectName.contains("LA23")) {
            drawableIcon = R.mipmap.ic_watch_la23;
        } else if (connectName.contains("LW10")) {
            drawableIcon = R.mipmap.ic_watch_lw10;
        } else if (connectName.contains("LW20")) {
            drawableIcon = R.mipmap.ic_watch_lw20;
        } else if (connectName.contains("XINJI-C2")) {
            drawableIcon = R.mipmap.ic_watch_la18_c2;
        } else {
            drawableIcon = R.mipmap.ic_default_watch_image;
        }
        // Only states 0 to 3 are handled; any other value leaves the card as it was.
        switch (mSharedPreferencesUtil.getConnectState()) {
            case 0://未连接
                // mTvUpdate is null during the first call from renderHeaderDevice, before the
                // second header is inflated.
                if (mTvUpdate != null) {
                    mTvUpdate.setVisibility(View.GONE);
                }
                mNext.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(R.mipmap.pic_no_device);
                mTvType.setText(R.string.public_not_device);
                // The no-device layout puts a next arrow at the end of the label, leading to the
                // connect screen on tap.
                mStateDrawable = getResources().getDrawable(R.mipmap.ic_list_next);
                mStateDrawable.setBounds(0, 0, mStateDrawable.getMinimumWidth(), mStateDrawable.getMinimumHeight());
                mTvState.setCompoundDrawables(null, null, mStateDrawable, null);
                mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                mTvState.setText(R.string.public_to_connect_device);
                mLlBattery.setVisibility(View.GONE);
                break;
            case 1://已连接
                mNext.setVisibility(View.VISIBLE);
                // The connected, bound-but-disconnected and connecting layouts give the image a 40
                // dp right margin while the next arrow is shown; the no-device layouts reset the
                // margin to zero.
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(drawableIcon);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                mTvState.setCompoundDrawables(null, null, null, null);
                mTvState.setTextColor(getResources().getColor(R.color.public_login_green));
                mTvState.setText(R.string.public_already_connect_device);
                mLlBattery.setVisibility(View.GONE);
                // The battery row stays hidden until the reply to this request reaches the battery
                // handler.
                SdkManager.getInstance().requestBattery();
                break;
            case 2://断开连接
                if (mTvUpdate != null) {
                    mTvUpdate.setVisibility(View.GONE);
                }
                // After an unbind the card looks like case 0; otherwise it shows the red reconnect
                // label that the label's click handler compares against.
                if (SharedPreferencesUtil.getInstance().isUnbind()) {
                    mNext.setVisibility(View.GONE);
                    layoutParams.setMargins(0, 0, 0, 0);
                    mWatch.setLayoutParams(layoutParams);
                    mWatch.setImageResource(R.mipmap.pic_no_device);
                    mTvType.setText(R.string.public_not_device);
                    mStateDrawable = getResources().getDrawable(R.mipmap.ic_list_next);
                    mStateDrawable.setBounds(0, 0, mStateDrawable.getMinimumWidth(), mStateDrawable.getMinimumHeight());
                    mTvState.setCompoundDrawables(null, null, mStateDrawable, null);
                    mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                    mTvState.setText(R.string.public_to_connect_device);
                } else {
                    mNext.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                    mWatch.setLayoutParams(layoutParams);
                    mWatch.setImageResource(drawableIcon);
                    mTvType.setText(mSharedPreferencesUtil.getConnectName());
                    // The bound-but-disconnected layout draws a disconnect icon at the start of
                    // the label in red.
                    mStateDrawable = getResources().getDrawable(R.mipmap.ic_device_disconnect);
                    mStateDrawable.setBounds(0, 0, mStateDrawable.getMinimumWidth(), mStateDrawable.getMinimumHeight());
                    mTvState.setCompoundDrawables(mStateDrawable, null, null, null);
                    mTvState.setTextColor(getResources().getColor(R.color.public_red));
                    mTvState.setText(R.string.public_reconnect);
                }
                mLlBattery.setVisibility(View.GONE);
                break;
            case 3://连接中
                mNext.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(drawableIcon);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                mStateDrawable = getResources().getDrawable(R.mipmap.ic_device_loading);
                mStateDrawable.setBounds(0, 0, mStateDrawable.getMinimumWidth(), mStateDrawable.getMinimumHeight());
                mTvState.setCompoundDrawables(mStateDrawable, null, null, null);
                mTvState.setTextColor(getResources().getColor(R.color.public_orange));
                mTvState.setText(R.string.public_connecting_device);
                mLlBattery.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * An OTA result with a name means an update exists: the badge is shown, version and URL saved
     * for the update flow, and the prompt opened; otherwise the badge is hidden and the saved URL
     * cleared.
     */
    @Override
    public void renderOta(OtaEntity otaEntity) {
        if (otaEntity.getOtaName() != null) {
            mTvUpdate.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.getInstance().setNewVersion(otaEntity.getOtaVersion());
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl(otaEntity.getOtaUrl());
            // updateVersion only prompts while connected; when it is not, this reply ends in the
            // not-connected toast instead.
            updateVersion(R.string.public_update_hint, R.string.public_update_immediately);
        } else {
            mTvUpdate.setVisibility(View.GONE);
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
        }
    }

    /**
     * Keeps the screen on for the upgrade and shows the progress popup; its progress bar is kept
     * so LOADING events can update it.
     */
    @Override
    public void updateVersionStart() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.device_update_version))
                .customListener(customListener -> {
                    mCircleProgressBar = customListener.findViewById(R.id.progress_view);
                }).isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        if (mCustomPopupWindow.isShowing()) return;
        mCustomPopupWindow.show();

    }

    /**
     * Drives the firmware-upgrade popup from progress events: success and failure end it, loading
     * renews the watchdog and moves the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // Events of other types are ignored here.
        if (progressEvent.getType() == C.SYNC_FIRMWARE) {
            switch (progressEvent.getCode()) {
                case C.SUCCESS_CODE:
                    // The watchdog is cancelled and the keep-screen-on flag cleared before the
                    // result popup replaces the progress popup.
                    dispose();
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    dismiss();
                    mTvUpdate.setVisibility(View.GONE);
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.device_update_state))
                            .customListener(contentView -> {

                            }).isHeightWrap(true)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.showTop();
                    // The result popup closes itself one second later.
                    dismissPopupWindow();
                    // Posting the new version stores it in row 10 and starts a fresh OTA check
                    // through the DeviceEvent handler; the watch is then reconnected at the saved
                    // address.
                    EventBus.getDefault().post(new DeviceEvent(10, 0, SharedPreferencesUtil.getInstance().getNewVersion()));
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                    break;
                case C.FAIL_CODE:
                    dispose();
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    ToastUtils.showShort(progressEvent.getContent());
                    dismiss();
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.device_update_state))
                            .customListener(contentView -> {
                                TextView sate = contentView.findViewById(R.id.tv_state);
                                sate.setText(R.string.public_update_fail);
                                Drawable drawable = getResources().getDrawable(R.drawable.public_shape_red_spot);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                sate.setCompoundDrawables(drawable, null, null, null);
                                sate.setFocusable(true);
                                sate.setFocusableInTouchMode(true);
                                // The failure popup consumes the back key and ignores outside
                                // touches, so it stays until dismissPopupWindow closes it after
                                // one second.
                                sate.setOnKeyListener((view, i, keyEvent) -> {
                                    if (i == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    }
                                    return false;
                                });
                            }).isHeightWrap(true)
                            .isWidthWrap(false)
                            .isFocus(false)
                            .isOutsideTouch(false)
                            .build();
                    mCustomPopupWindow.showTop();
                    dismissPopupWindow();
                    break;
                case C.LOADING_CODE:
                    // The old watchdog is cancelled and a new one started, so the 60 seconds count
                    // from the latest progress event, not from the start. Example: progress at 10
                    // s and 50 s moves the timeout from 60 s to 110 s.
                    dispose();
                    syncOutTime();
                    // With no progress bar yet, the event only renews the watchdog.
                    if (mCircleProgressBar == null) return;
                    mCircleProgressBar.setProgress(progressEvent.getContent());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes whatever window mCustomPopupWindow holds one second later, on the main thread; if
     * another popup was built in that second, that one is closed.
     */
    private void dismissPopupWindow() {
        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> {
                    dismiss();
                }, throwable -> {
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initialize.
        getActivity().unregisterReceiver(mReceiver);
    }

    private void mRegisterReceiver() {
        // Only the battery and version actions are registered, matching the two branches of
        // mReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalVariable.READ_BATTERY_ACTION);
        filter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);
        getActivity().registerReceiver(mReceiver, filter);
    }

    /**
     * Schedules a FAIL progress event after OUT_TIME; it goes through the same handler as real
     * failures, so to the user a timeout looks like a failed upgrade.
     */
    private void syncOutTime() {
        // The timer emits once after OUT_TIME on the main thread and stays pending until dispose()
        // is called.
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> {
                    //失败
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_FIRMWARE, C.FAIL_CODE, R.string.public_update_fail));
                }, throwable -> {
                });
    }


    /**
     * Does nothing when no popup has been built yet.
     */
    private void dismiss() {
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
    }

    /**
     * Cancels the watchdog; the field keeps the disposed timer until syncOutTime replaces it.
     */
    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
