/*
 * Routes every wristband operation in the app to one of six vendor SDKs, chosen by the integer
 * passed to init and kept for the life of the process in a lazily created singleton. Each public
 * method switches on that value and hands the call to a per-vendor helper (TbSdk, FissionSdk,
 * ZhSdk, CoolHotSdk, UTESdk, CRPSdk), to the vendor's own client objects, or to a numbered task on
 * a BleMessageQueue. Results come back through EventBus events and Callback methods, not return
 * values. The expected order is init, then connectDevice (which registers listeners through
 * deviceState), then initConnectionState(1) from a listener, which pushes default settings on a
 * first connection, starts the weather timer and stops any reconnect scan. Shared state is a set
 * of Disposables for scans and timers and a few flags (isFirstConnection, isMissCall, isEndCall,
 * isUpdate) that link one call to a later one.
 */
package com.lw.commonsdk.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coolble.bluetoothProfile.BleProfileManager;
import com.coolble.bluetoothProfile.model.ConnectOption;
import com.coolble.bluetoothProfile.tools.CoolLogger;
import com.crrepa.ble.CRPBleClient;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.WristbandManager;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.WomenHealthyConfig;
import com.garmetor.wristband2.exceptions.AuthenticatedException;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.DialInfoModel;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.receiver.CustomScanReceiver;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.vellario.wear.sdk.AnyWear;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.SPUtil;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用SDK管理类
 */
@SuppressLint("CheckResult")
public class SdkManager {

    /**
     * Selected vendor, set by init and read by every switch; a value matching no case makes the
     * dispatching methods do nothing.
     */
    private int type;

    /**
     * Used only on the TB_SDK paths; created once by init and then reused, so a second init with
     * the same type does not replace it.
     */
    private WristbandManager mWristbandManager;
    /**
     * Fetched from LinWearApplication in connectDevice and deviceState rather than in init, and
     * stays null until that service exists; ZH_SDK calls made before then receive null.
     */
    private ZhBraceletService mZhBraceletService;

    /**
     * Single shared instance handed out by getInstance; the methods here also call getInstance()
     * on themselves, which returns this same object.
     */
    private static SdkManager mSdkManager;
    /**
     * The Application passed to init; used for PendingIntents, content queries,
     * SharedPreferences-backed helpers and vendor SDK setup, so init must run before any of those
     * paths.
     */
    private Context mContext;

    private Disposable mRequestAlarmDisposable;
    /**
     * Pending TB dial-info request from getDeviceId; dialInfoDispose cancels it so its callback no
     * longer fires.
     */
    private Disposable mDialInfoDisposable;
    /**
     * Foreground BLE scan started by searchDevice or by the foreground branch of
     * afreshConnectDevice; stopSearch disposes it.
     */
    private Disposable mScanDisposable;
    /**
     * Background reconnect timer started by afreshConnectDevice; disposed by stopSearch or
     * replaced on the next background reconnect.
     */
    private Disposable mRetryDisposable;
    private Disposable mUpdateAlarmDisposable;
    /**
     * Hourly weather timer started by the private setWeather on each successful connection; the
     * previous one is disposed first so only one runs.
     */
    private Disposable mSyncWeather;
    private Disposable mCreateDialDisposable;
    private Disposable mTestingHealthyDisposable;
    /**
     * Contact-lookup subscription from readContacts; callNotification disposes it at its start,
     * which happens inside that subscription's own onNext.
     */
    private Disposable mPhoneStateDisposable;
    /**
     * TB sync-progress observer; syncDataState disposes the old one before subscribing again so
     * progress is not logged twice.
     */
    private Disposable mSyncStateDisposable;

    //TB
    private WristbandNotification mWristbandNotification;
    /**
     * Set after a TB end-call notice so later notices other than a new incoming call (101) are
     * dropped until 101 clears it.
     */
    private boolean isEndCall;

    private RxPermissions mRxPermissions;
    /**
     * Stored by connectDevice and read when state 1 arrives; true makes initConnectionState push
     * the full default configuration once and then clear it.
     */
    private boolean isFirstConnection;
    /**
     * Armed when a call ends on a device that supports missed-call notices; readMissCal clears it
     * on its first match so at most one missed-call notice goes out per armed call.
     */
    private boolean isMissCall;
    /**
     * Broadcast intent to CustomScanReceiver used for background scans; created only for
     * FISSION_SDK, ZH_SDK, HOT_SDK and YCY_SDK, so on TB_SDK and MOY_SDK it stays null and the
     * background scan is skipped.
     */
    private PendingIntent mCallbackIntent;
    /**
     * Request code for mCallbackIntent; each init case that builds the intent uses the same code
     * and target, so they resolve to the same PendingIntent.
     */
    private static final int SCAN_REQUEST_CODE = 42;
    //YCY
    private BLEServiceOperate mBLEServiceOperate;
    private BluetoothLeService mBluetoothLeService;
    private WriteCommandToBLE mWriteCommand;
    private UTESQLOperate mUTESQLOperate;
    private Updates mUpdates;
    /**
     * Task queue for ZH_SDK, HOT_SDK and YCY_SDK, created in init; other vendors leave it null, so
     * their paths never touch it.
     */
    private BleMessageQueue mBleMessageQueue;
    //CRP
    private CRPBleClient mCRPBleClient;
    private CRPBleConnection mCRPBleConnection;
    private CRPBleDevice mCRPBleDevice;


    /**
     * Lazily creates the instance; the second null check inside the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static SdkManager getInstance() {
        if (mSdkManager == null) {
            synchronized (SdkManager.class) {
                if (mSdkManager == null) {
                    mSdkManager = new SdkManager();
                }
            }
        }
        return mSdkManager;
    }

    /**
     * 初始化
     */
    public void init(Application application, int type) {
        // Stores the context and vendor type on every call, then does vendor setup. TB_SDK,
        // FISSION_SDK and HOT_SDK register their data listeners here through receiveMessage, while
        // ZH_SDK and MOY_SDK register later in connectDevice because their service or connection
        // object exists only then.
        this.mContext = application;
        this.type = type;
        LogUtils.d("clx", "-----------初始化sdk:" + type);
        switch (type) {
            case C.TB_SDK:
                // The null guard makes TB setup happen once even if init is called again.
                if (mWristbandManager == null) {
                    WristbandApplication.init(application);
                    WristbandApplication.setDebugEnable(false);
                    mWristbandManager = WristbandApplication.getWristbandManager();
                    receiveMessage();
                }
                break;
            case C.FISSION_SDK:
                // FISSION_SDK setup repeats on every init call, as there is no guard here.
                mCallbackIntent = PendingIntent.getBroadcast(mContext, SCAN_REQUEST_CODE, new Intent(mContext, CustomScanReceiver.class), 0);
                FissionSdk.getInstance().initSdk(application);
                receiveMessage();
                break;
            case C.ZH_SDK:
                if (mZhBraceletService == null) {
                    mCallbackIntent = PendingIntent.getBroadcast(mContext, SCAN_REQUEST_CODE, new Intent(mContext, CustomScanReceiver.class), 0);
                    LogUtils.d("clx", "----------初始化舟海sdk");
                    // ZH_SDK only asks the application to start its BLE service; connectDevice
                    // waits and then fetches the service object from LinWearApplication.
                    mBleMessageQueue = new BleMessageQueue(mContext);
                    LinWearApplication.getInstance().openBleService();
                }
                break;
            case C.HOT_SDK:
                mCallbackIntent = PendingIntent.getBroadcast(mContext, SCAN_REQUEST_CODE, new Intent(mContext, CustomScanReceiver.class), 0);
                mBleMessageQueue = new BleMessageQueue(mContext);
                //酷哈初始化
                BleProfileManager.get().init(application.getApplicationContext());
                CoolLogger.setDebug(false);
                receiveMessage();
                break;
            case C.YCY_SDK:
                mCallbackIntent = PendingIntent.getBroadcast(mContext, SCAN_REQUEST_CODE, new Intent(mContext, CustomScanReceiver.class), 0);
                // YCY_SDK singletons are obtained here; the service itself is bound
                // asynchronously, so mBluetoothLeService is filled only in the status callback
                // below.
                mBLEServiceOperate = BLEServiceOperate.getInstance(mContext.getApplicationContext());
                UTESdk.getInstance().setICallback(true); //回调方式接收数据

                mWriteCommand = WriteCommandToBLE.getInstance(application.getApplicationContext());
                mUTESQLOperate = UTESQLOperate.getInstance(mContext);
                mUpdates = Updates.getInstance(mContext);
                //连接服务

                mBLEServiceOperate.setServiceStatusCallback(status -> {
                    LogUtils.d("clx", "----------初始化完成，准备监听");
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    UTESdk.getInstance().addOxygenListener(mBluetoothLeService);
                    UTESdk.getInstance().addOnlineDialListener(mContext, mWriteCommand, mBluetoothLeService);
                });

                // Unlike ZH and HOT, the YCY queue is built with the write-command object so its
                // tasks can send commands.
                mBleMessageQueue = new BleMessageQueue(mWriteCommand, mContext);
                com.yc.pedometer.utils.LogUtils.setLogEnable(false);

                break;
            case C.MOY_SDK:
                // Only the client is created; each connectDevice call builds a fresh device and
                // connection from it.
                mCRPBleClient = CRPBleClient.create(application);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索设备，过滤
     *
     * @param deviceName
     * @param callback
     */
    public void searchDevice(List<String> deviceName, RxBleClient rxBleClient, Callback callback) {
        // Both lists live only for this scan; the same arrayList instance is handed to the
        // callback every time, growing as new devices appear.
        final List<DeviceModel> arrayList = new ArrayList();
        final List<String> listMac = new ArrayList();

        // Low-latency mode with every match reported; the subscription replaces mScanDisposable
        // and runs until stopSearch disposes it.
        mScanDisposable = rxBleClient.scanBleDevices(
                new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build()
        ).subscribe(scanResult -> {
            RxBleDevice rxBleDevice = scanResult.getBleDevice();
            final String foundName = rxBleDevice.getName();
            // Devices advertising no name are skipped entirely, not even logged.
            if (foundName != null) {
                LogUtils.file(C.LOG_FIND_DEVICE, foundName);
                // A device is taken when its name contains any filter entry; listMac stops a
                // second entry from adding it again. Example: filters ["LW", "Band"] and name
                // "LW-Band 01" add the device on "LW", and "Band" then finds its MAC already
                // listed.
                for (String name : deviceName) {
                    if (foundName.contains(name) && !listMac.contains(rxBleDevice.getMacAddress())) {
                        LogUtils.file(C.LOG_FILTER_DEVICE, rxBleDevice.getMacAddress());
                        listMac.add(rxBleDevice.getMacAddress());
                        // The model keeps the name, MAC and the RSSI of the scan result that first
                        // matched.
                        DeviceModel deviceModel = new DeviceModel(foundName, rxBleDevice.getMacAddress(), scanResult.getRssi());
                        int index = -1;
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getMacAddress().equals(scanResult.getBleDevice().getMacAddress())) {
                                index = i;
                                break;
                            }
                        }
                        if (index == -1) {
                            arrayList.add(deviceModel);
                        } else {
                            arrayList.set(index, deviceModel);
                        }
                        // Called once per newly listed device, each time with the whole list so
                        // far.
                        callback.onCompleteScan(arrayList);
                    }
                }
            }
        }, throwable -> {
            // Scan errors are logged to file and logcat only; the callback is not told.
            LogUtils.file(C.LOG_FIND_DEVICE_ERROR, throwable.toString());
            LogUtils.e("------搜索设备：" + throwable.toString());
        });
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        // Ends the foreground scan and the background retry timer; the background scan registered
        // with mCallbackIntent is left running. initConnectionState(1) calls this so reconnect
        // attempts stop once connected.
        if (mScanDisposable != null) {
            mScanDisposable.dispose();
        }
        if (mRetryDisposable != null) {
            mRetryDisposable.dispose();
        }
    }

    /**
     * 判断连接状态
     */
    public void connectState(Callback callback) {
        // TB_SDK only. Of the connection errors, only AuthenticatedException reaches the callback,
        // as isRebinding with its reason; other errors are ignored and the subscription is not
        // kept.
        if (type == C.TB_SDK) {
            mWristbandManager.observerConnectionError().subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectionError -> {
                        Throwable throwable = connectionError.getThrowable();
                        if (throwable instanceof AuthenticatedException) {
                            callback.isRebinding(((AuthenticatedException) throwable).getReason());
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 获取语言
     */
    public void getLanguageType() {
        // MOY_SDK only; needs mCRPBleConnection from a prior connectDevice.
        if (type == C.MOY_SDK) {
            CRPSdk.getInstance().getLanguageType(mCRPBleConnection);
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(String bluetoothAddress, boolean isFirstConnection) {
        // An empty address returns before any state changes, so isFirstConnection keeps its old
        // value.
        if (StringUtils.isEmpty(bluetoothAddress)) {
            return;
        }
        // Read later by initConnectionState(1) to decide between full default setup and a light
        // resync.
        this.isFirstConnection = isFirstConnection;
        switch (type) {
            case C.TB_SDK:
                LogUtils.d("clx", "开始连接设备...TB_SDK");
                // Listeners are attached before connecting so the first state change is seen.
                // Height and weight lose their last two characters before parsing, so a stored
                // "170cm" becomes 170.0; a shorter or non-numeric string throws and nothing
                // connects.
                if (!mWristbandManager.isConnected()) {
                    deviceState(null);
                    mWristbandManager.connect(bluetoothAddress
                            , "123456789"
                            , isFirstConnection
                            , SharedPreferencesUtil.getInstance().getUserSex() == C.SEX_MAN
                            , DateUtil.getAgeByStoredBirthday(SharedPreferencesUtil.getInstance().getUserBirthday())
                            , Float.parseFloat(SharedPreferencesUtil.getInstance().getUserHeight().substring(0, SharedPreferencesUtil.getInstance().getUserHeight().length() - 2))
                            , Float.parseFloat(SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - 2))
                    );
                }
                break;
            case C.FISSION_SDK:
                LogUtils.d("clx", "开始连接设备...FISSION_SDK");
                deviceState(null);
                FissionSdk.getInstance().connectDevice(mContext, bluetoothAddress, isFirstConnection);
                break;
            case C.ZH_SDK:
                LogUtils.d("clx", "开始连接设备...ZH_SDK：");
                // Waits one second on the main thread for the service started in init; if it is
                // still null or already connected, nothing happens and no retry is scheduled.
                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            //连接服务发现蓝牙设备
                            mZhBraceletService = LinWearApplication.getZhBraceletService();
                            LogUtils.d("clx", "开始连接设备...ZH_SDK：" + mZhBraceletService);
                            if (mZhBraceletService != null && !mZhBraceletService.getBleConnectState()) {
                                deviceState(null);
                                mZhBraceletService.connectDevice(bluetoothAddress);
                                // Data listeners are registered only now, when ZhSdk can be given
                                // a non-null service.
                                receiveMessage();
                                ZhSdk.getInstance().setExamineOta(true);
                            }
                        }, throwable -> {
                        });

                break;
            case C.HOT_SDK:
                LogUtils.d("clx", "开始连接设备...HOT_SDK：");

                // The adapter is handed to deviceState for the HOT listener; with no adapter
                // neither the connect nor the rebind fallback runs.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                deviceState(bluetoothAdapter);
                //发现并连接
                if (bluetoothAdapter != null) {
                    //设备蓝牙名称有可能会为空，导致出错无反应
                    String deviceName = bluetoothAdapter.getRemoteDevice(bluetoothAddress).getName();
                    // A device with no cached name, or a stored failed upgrade, skips the direct
                    // connect; the binding flag is cleared and afreshConnectDevice scans for it
                    // instead.
                    if (deviceName != null && !SharedPreferencesUtil.getInstance().isUpgradeFail()) {
                        // Auto-connect with no connect retries, a 20-second connect timeout, three
                        // service-discovery retries and a 20-second discovery timeout; the same
                        // options are repeated in afreshConnectDevice.
                        BleProfileManager.get().connectDevice(new ConnectOption()
                                .setAutoConnect(true)
                                .setConnectRetry(0)
                                .setConnectTimeout(20 * 1000) //连接超时
                                .setServiceDiscoverRetry(3)
                                .setServiceDiscoverTimeout(20 * 1000), bluetoothAdapter.getRemoteDevice(bluetoothAddress)); //发现服务超时
                    } else {
                        SharedPreferencesUtil.getInstance().setBindDevice(false);
                        afreshConnectDevice();
                    }
                }
                break;
            case C.YCY_SDK:
                LogUtils.d("clx", "开始连接设备...YCY_SDK：" + SPUtil.getInstance(mContext).getBleConnectStatus());
                // Waits 1.5 seconds, registers listeners, then connects only when the stored YCY
                // connection status is false.
                Flowable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            deviceState(null);
                            if (!SPUtil.getInstance(mContext).getBleConnectStatus()) {
                                mBLEServiceOperate.connect(bluetoothAddress);
                            }
                        }, throwable -> {
                        });
                break;
            case C.MOY_SDK:
                // A new device and connection are created on every call; deviceState and
                // receiveMessage then attach to this new connection.
                mCRPBleDevice = mCRPBleClient.getBleDevice(bluetoothAddress);
                mCRPBleConnection = mCRPBleDevice.connect();

                deviceState(null);
                receiveMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 重新连接
     */
    public void afreshConnectDevice() {
        // Reconnects to the stored address in one of two ways. With the app in the background on
        // Android 8 or later it registers a system background scan and a 40-second retry timer;
        // otherwise it runs a foreground scan and connects when the stored MAC is seen.
        String bluetoothAddress = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtils.d("clx", "后台重连1");
            // Disposing the old timer first keeps a single retry loop running.
            if (mRetryDisposable != null) {
                mRetryDisposable.dispose();
            }
            LogUtils.d("clx", "后台重连2");
            // The scan receiver connects as soon as the watch is seen again.
            if (mCallbackIntent != null) {
                // Only when mCallbackIntent exists, so TB_SDK and MOY_SDK never register this
                // scan. A BleScanException is logged and the timer below still starts.
                try {
                    LinWearApplication.getRxBleClient(mContext).getBackgroundScanner().scanBleDeviceInBackground(mCallbackIntent,
                            new ScanSettings.Builder().build(), new ScanFilter.Builder().setDeviceAddress(bluetoothAddress).build());
                } catch (BleScanException e) {
                    LogUtils.e("clx", "background scan failed", e);
                }
            }

            //当APP在后台，且为安卓8以上则定时重连
            mRetryDisposable = Flowable.interval(0, 40 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        LogUtils.d("第" + (aLong + 1) + "次重连sdk:" + type);
                        // Types 1 and 3 do nothing here. Type 5 needs mBluetoothLeService from the
                        // service callback; type 6 connects anew, as its device is dropped on state 2.
                        switch (type) {
                            case C.FISSION_SDK:
                                FissionSdk.getInstance().connectDevice(mContext, bluetoothAddress, false);
                                break;
                            case C.ZH_SDK:
                                break;
                            case C.HOT_SDK:
                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                // Same options as the direct HOT connect in connectDevice, but
                                // without the adapter null check.
                                BleProfileManager.get().connectDevice(new ConnectOption()
                                        .setAutoConnect(true)
                                        .setConnectRetry(0)
                                        .setConnectTimeout(20 * 1000) //连接超时
                                        .setServiceDiscoverRetry(3)
                                        .setServiceDiscoverTimeout(20 * 1000), bluetoothAdapter.getRemoteDevice(bluetoothAddress)); //发现服务超时
                                break;
                            case C.YCY_SDK:
                                mBluetoothLeService.connect(bluetoothAddress);
                                break;
                            case C.MOY_SDK:
                                // MOY reconnects through connectDevice, which builds a new device
                                // and connection and keeps the stored first-connection value.
                                connectDevice(bluetoothAddress, isFirstConnection);
                                break;
                            case C.TB_SDK:
                            default:
                                break;
                        }
                    }, throwable -> {
                    });
        } else {
            LogUtils.d("clx", "前台重连");
            try {
                // The old foreground scan is disposed so only one scan feeds connect attempts.
                if (mScanDisposable != null) {
                    mScanDisposable.dispose();
                }
                mScanDisposable = LinWearApplication.getRxBleClient(mContext)
                        .scanBleDevices(
                                new ScanSettings.Builder()
                                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                        .build()
                        )
                        .subscribe(scanResult -> {
                                    RxBleDevice rxBleDevice = scanResult.getBleDevice();
                                    String name = rxBleDevice.getName();
                                    // The scan goes on after a match, so each further
                                    // advertisement from the same MAC starts another connect until
                                    // initConnectionState(1) calls stopSearch.
                                    if (StringUtils.equals(rxBleDevice.getMacAddress(), bluetoothAddress)) {
                                        LogUtils.d("clx", "搜索到设备，开始连接");
                                        switch (type) {
                                            case C.FISSION_SDK:
                                                FissionSdk.getInstance().connectDevice(mContext, bluetoothAddress, false);
                                                break;
                                            case C.ZH_SDK:
                                                break;
                                            case C.HOT_SDK:
                                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                                BleProfileManager.get().connectDevice(new ConnectOption()
                                                        .setAutoConnect(true)
                                                        .setConnectRetry(0)
                                                        .setConnectTimeout(20 * 1000) //连接超时
                                                        .setServiceDiscoverRetry(3)
                                                        .setServiceDiscoverTimeout(20 * 1000), bluetoothAdapter.getRemoteDevice(bluetoothAddress)); //发现服务超时
                                                break;
                                            case C.YCY_SDK:
                                                mBluetoothLeService.connect(bluetoothAddress);
                                                break;
                                            case C.MOY_SDK:
                                                connectDevice(bluetoothAddress, isFirstConnection);
                                                break;
                                            case C.TB_SDK:
                                            default:
                                                break;
                                        }
                                    }
                                    // Recovers a failed HOT upgrade: the device must advertise as
                                    // "DfuTarg", the failed-upgrade flag must be set, its MAC must
                                    // match the stored HOT address, and isUpdate must still be
                                    // true.
                                    if (StringUtils.equals("DfuTarg", name)
                                            && SharedPreferencesUtil.getInstance().isUpgradeFail()
                                            && StringUtils.equals(rxBleDevice.getMacAddress(), SharedPreferencesUtil.getInstance().getCoolHotAddress())
                                            && isUpdate()
                                    ) {
                                        // Cleared before posting so repeated advertisements post
                                        // only one refresh; it stays false until setUpdate(true)
                                        // is called.
                                        setUpdate(false);
                                        LogUtils.d("clx", "找到升级失败设备");
                                        // The OTA refresh is posted two seconds later on the main
                                        // thread.
                                        Flowable.timer(2000, TimeUnit.MILLISECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(aLong -> EventBus.getDefault().post(new RefreshEvent(C.REFRESH_OTA, true)), throwable -> {

                                                });

                                    }
                                }
                                , throwable -> {
                                    LogUtils.e("------搜索设备：" + throwable.toString());
                                });
            } catch (Exception e) {
                // Exceptions thrown while starting the scan are logged and no reconnect is
                // attempted.
                LogUtils.d("clx", "搜索失败：" + e.getMessage());
            }
        }

    }

    /**
     * Gate for the DfuTarg recovery event in afreshConnectDevice; starts true.
     */
    private boolean isUpdate = true;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * 断开连接
     */
    public void disconnectDevice() {
        // Each vendor closes its own link; the disconnected state itself is expected to arrive
        // through the listeners set up in deviceState.
        LogUtils.d("clx", "_--------------断开连接");
        switch (type) {
            case C.TB_SDK:
                // Called without a connection check; needs init to have created the manager.
                mWristbandManager.close();
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().disConnectDevice();
                break;
            case C.ZH_SDK:
                if (mZhBraceletService != null) {
                    mZhBraceletService.disconnectDevice();
                }
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().disconnectDevice();
                break;
            case C.YCY_SDK:
                //手动断开不重连
                SPUtil.getInstance(mContext).setBleConnectStatus(false);
                mBLEServiceOperate.disConnect();
                // The GATT is reset through a fresh getBleService lookup rather than the field.
                mBLEServiceOperate.getBleService().resetBluetoothGatt();
                break;
            case C.MOY_SDK:
                // The device object is kept here; it is nulled only when initConnectionState(2)
                // runs.
                if (mCRPBleDevice != null) {
                    mCRPBleDevice.disconnect();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置设备监听
     */
    public void deviceState(BluetoothAdapter bluetoothAdapter) {
        // Attaches each vendor's connection-state listener; those listeners are expected to report
        // back through initConnectionState. The adapter argument is used only by HOT_SDK, and
        // FISSION_SDK registers nothing here.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().addConnectorListener(mWristbandManager);
                break;
            case C.FISSION_SDK:
                break;
            case C.ZH_SDK:
                // Looked up again because the service may have started after init.
                mZhBraceletService = LinWearApplication.getZhBraceletService();
                LogUtils.d("clx", "---------连接状态监听" + mZhBraceletService);
                if (mZhBraceletService != null) {
                    // With a service, state 3 is published before the listener is attached;
                    // without one, state 2 is published, which for ZH only stores and posts it.
                    initConnectionState(3);
                    ZhSdk.getInstance().addConnectorListener(mZhBraceletService, mBleMessageQueue);
                } else {
                    initConnectionState(2);
                }
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().addConnectorListener(bluetoothAdapter, mBleMessageQueue, mContext);
                break;
            case C.YCY_SDK:
                // Receives mBluetoothLeService, which is null if the service status callback has
                // not fired yet.
                UTESdk.getInstance().addICallback(mContext, mBleMessageQueue, mWriteCommand, mBluetoothLeService, mUTESQLOperate);
                break;
            case C.MOY_SDK:
                // Uses the connection created just before in connectDevice.
                CRPSdk.getInstance().addConnectorListener(mCRPBleConnection);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化连接状态
     */
    public void initConnectionState(int state) {
        // Every state is saved and posted, and only states 1 and 2 trigger more work; other values
        // such as 3 stop here.
        LogUtils.d("clx", "connectionState:" + state);
        SharedPreferencesUtil.getInstance().setConnectState(state);
        EventBus.getDefault().post(new ConnectedStateEvent(state));
        if (state == 2) {
            // MOY state 2 closes and drops the connection and device, so later MOY calls need a
            // new connectDevice before they have a connection to use.
            if (type == C.MOY_SDK) {
                mCRPBleConnection.close();
                mCRPBleDevice = null;
                mCRPBleConnection = null;
            }
        } else if (state == 1) {
            // The first connection pushes the whole default configuration once; clearing the flag
            // makes later reconnects take the light path.
            if (isFirstConnection) {
                LogUtils.d("clx", "首次连接，配置");
                initDeviceConfig();
                this.isFirstConnection = false;
            } else {
                // On TB reconnects, DND and wrist-lighting settings are read back from the band
                // instead of being pushed.
                if (type == C.TB_SDK) {
                    TbSdk.getInstance().getDnd(mWristbandManager);
                    TbSdk.getInstance().getWristLighting(mWristbandManager);
                }
            }
            // Runs on every connection: restart the weather timer, re-enable TB notifications and
            // stop the reconnect scan.
            setWeather();
            getInstance().notificationConfig();
            stopSearch();
        }
    }

    /**
     * 连接成功后，同步相关配置信息
     */
    private void initDeviceConfig() {
        //读取本地数据
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();

        //同步手环时间
        getInstance().setTime();
        //刷新设备页面，发现设备
        EventBus.getDefault().post(new DeviceEvent(7, 1));
        // Posted after setTime and after DeviceEvent(7, 1), both with second value 1.
        EventBus.getDefault().post(new DeviceEvent(8, 1));
        //同步健康监测
        Calendar startHealthCalendar = Calendar.getInstance();
        // Each block below builds today's date with a fixed hour and minute (seconds and
        // milliseconds keep the current values), resets the stored setting and pushes the matching
        // default to the band, so app and band start from the same values.
        Calendar endHealthCalendar = Calendar.getInstance();
        // Health monitoring covers 00:00 to 23:59 today with the stored interval, and the stored
        // start and end are reset to 0.
        startHealthCalendar.set(startHealthCalendar.get(Calendar.YEAR), startHealthCalendar.get(Calendar.MONTH), startHealthCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        endHealthCalendar.set(endHealthCalendar.get(Calendar.YEAR), endHealthCalendar.get(Calendar.MONTH), endHealthCalendar.get(Calendar.DAY_OF_MONTH), 23, 59);
        util.setHealthRemind(true);
        util.setHealthStart(0L);
        util.setHealthEnd(0L);
        getInstance().healthMonitor(startHealthCalendar, endHealthCalendar, util.getHealthTime());

        //同步喝水提醒
        Calendar startWaterCalendar = Calendar.getInstance();
        Calendar endWaterCalendar = Calendar.getInstance();
        // Drinking water runs 08:00 to 22:00 every 60 minutes on the band, while the stored
        // reminder is saved as off with an empty value and zero times.
        startWaterCalendar.set(startWaterCalendar.get(Calendar.YEAR), startWaterCalendar.get(Calendar.MONTH), startWaterCalendar.get(Calendar.DAY_OF_MONTH), 8, 0);
        endWaterCalendar.set(endWaterCalendar.get(Calendar.YEAR), endWaterCalendar.get(Calendar.MONTH), endWaterCalendar.get(Calendar.DAY_OF_MONTH), 22, 0);
        util.setDrinkWaterRemind(false, "", 0L, 0L);
        getInstance().drinkWaterRemind(startWaterCalendar, endWaterCalendar, 60);

        //同步抬腕亮屏
        Calendar startWristCalendar = Calendar.getInstance();
        Calendar endWristCalendar = Calendar.getInstance();
        // Wrist lighting is stored as on and sent with 08:00 to 22:00.
        startWristCalendar.set(startWristCalendar.get(Calendar.YEAR), startWristCalendar.get(Calendar.MONTH), startWristCalendar.get(Calendar.DAY_OF_MONTH), 8, 0);
        endWristCalendar.set(endWristCalendar.get(Calendar.YEAR), endWristCalendar.get(Calendar.MONTH), endWristCalendar.get(Calendar.DAY_OF_MONTH), 22, 0);
        util.setWristLight(true);
        util.setWristLightStart(0L);
        util.setWristLightEnd(0L);
        getInstance().wristLighting(startWristCalendar, endWristCalendar);

        //同步久坐提醒
        Calendar startSitCalendar = Calendar.getInstance();
        Calendar endSitCalendar = Calendar.getInstance();
        // Sitting is sent as 09:00 to 18:00 every 60 minutes, with the stored reminder off.
        startSitCalendar.set(startSitCalendar.get(Calendar.YEAR), startSitCalendar.get(Calendar.MONTH), startSitCalendar.get(Calendar.DAY_OF_MONTH), 9, 0);
        endSitCalendar.set(endSitCalendar.get(Calendar.YEAR), endSitCalendar.get(Calendar.MONTH), endSitCalendar.get(Calendar.DAY_OF_MONTH), 18, 0);
        util.setSitting(false);
        util.setSitStart(0L);
        util.setSitEnd(0L);
        getInstance().sitRemind(startSitCalendar, endSitCalendar, 60);

        //同步勿扰
        Calendar startDndCalendar = Calendar.getInstance();
        Calendar endDndCalendar = Calendar.getInstance();
        // DND is sent as 23:00 to 07:00 on the same date, so the end time of day is earlier than
        // the start.
        startDndCalendar.set(startDndCalendar.get(Calendar.YEAR), startDndCalendar.get(Calendar.MONTH), startDndCalendar.get(Calendar.DAY_OF_MONTH), 23, 0);
        endDndCalendar.set(endDndCalendar.get(Calendar.YEAR), endDndCalendar.get(Calendar.MONTH), endDndCalendar.get(Calendar.DAY_OF_MONTH), 7, 0);
        util.setDndRemind(false);
        util.setDndStart(0L);
        util.setDndEnd(0L);
        getInstance().dnd(startDndCalendar, endDndCalendar);

        // Uses the stored SDK type, not the field. YCY skips both calls, and HOT skips only the
        // target, whose HOT branch would just resend user info.
        if (util.getSdkType() != C.YCY_SDK) {
            //设置用户信息
            getInstance().setUserInfo();
            if (util.getSdkType() != C.HOT_SDK) {
                //设置运动目标
                getInstance().setExerciseTarget();
            }
        }
        //设置智能提醒模式
        getInstance().reminderMode();
        //更新型号
        util.setDeviceNum("0");
        //同步手环固件版本
        getInstance().syncDeviceVersion();

        // ZH keeps its own units and clock format; the others store Celsius unless
        // LinWearUtil.isUS() and the system 24-hour mode, then push both with otherSetting.
        if (util.getSdkType() != C.ZH_SDK) {
            //设置摄氏度
            util.setCentigradeUnit(!LinWearUtil.isUS());
            //设置24小时制
            util.set24TimeStyle(DateUtil.get24HourMode(mContext));
            //设置其他选项
            getInstance().otherSetting(mContext);
        }

    }


    /**
     * 请求电量
     */
    public void requestBattery() {
        // Only sends the request; the battery level arrives through the listeners set up in
        // receiveMessage or deviceState. YCY queues task 0.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().requestBattery(mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().requestBattery();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().getElectricity();
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().requestBattery();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(0, "请求电量", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().requestBattery(mCRPBleConnection);

                break;
            default:
                break;
        }
    }

    /**
     * 注册监听
     */
    public void receiveMessage() {
        // YCY registers nothing here because addICallback in deviceState already covers its data.
        // ZH and MOY pass their service or connection, so they must run after connectDevice has
        // set it.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().receiveMessage(mContext, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().receiveMessage();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().receiveMessage(mZhBraceletService);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().receiveMessage();
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().receiveMessage(mCRPBleConnection);
                break;
            case C.YCY_SDK:
            default:
                break;
        }
    }

    /**
     * 同步手环固件设备信息和版本信息
     */
    public void syncDeviceVersion() {
        // TB returns early when disconnected, so no events are posted then.
        switch (type) {
            case C.TB_SDK:
                if (!mWristbandManager.isConnected()) {
                    return;
                }
                // The version parses as an int, dropping leading zeros, and a dot goes in after
                // the first digit: "0123" becomes 123, then "1.23", posted as "V1.23". A
                // non-numeric version throws.
                int versionCode = Integer.parseInt(mWristbandManager.getWristbandConfig().getWristbandVersion().getApp());
                StringBuffer sb = new StringBuffer(String.valueOf(versionCode));
                sb.insert(1, '.');
                LogUtils.d("_----------sb:" + sb);
                // Leading zeros are stripped from the project string before storing it as the
                // device number, so "00108" is stored as "108".
                SharedPreferencesUtil.getInstance().setDeviceNum(mWristbandManager.getWristbandConfig().getWristbandVersion().getProject().replaceAll("^(0+)", ""));

                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_CARD, true));
                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_DEVICE_ITEM, true));
                EventBus.getDefault().post(new DeviceEvent(10, 0, "V" + sb.toString()));
                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_MENSTRUAL, true));
                break;
            case C.FISSION_SDK:
                // Other vendors only request the firmware info; the reply arrives through their
                // listeners.
                FissionSdk.getInstance().getfirmwareInfo();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().firmwareInfo();
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().firmwareInfo();
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().firmwareInfo(mCRPBleConnection);

                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(1, "请求版本", false);
                break;
            default:
                break;
        }
    }

    /**
     * 同步用户信息，身高，体重，年龄，性别
     */
    public void setUserInfo() {
        //数据不做缓存，直接从sp中取
        String strHeight = SharedPreferencesUtil.getInstance().getUserHeight();
        // The last two characters are dropped before parsing, so "170cm" gives 170; a decimal
        // height would throw NumberFormatException.
        int height = Integer.parseInt(strHeight.substring(0, strHeight.length() - 2));
        String strWeight = SharedPreferencesUtil.getInstance().getUserWeight();
        // The weight label plus two more characters are dropped: "65.5kg" with label "kg" gives 6
        // - 2 - 2 = 2 characters, "65", so the integer weight loses the decimal.
        int weight = Integer.parseInt(strWeight.substring(0, strWeight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length() - 2));
        long birthday = SharedPreferencesUtil.getInstance().getUserBirthday();
        int age = DateUtil.getAgeByStoredBirthday(birthday);
        int gender = SharedPreferencesUtil.getInstance().getUserSex();
        // The stride from StepsUtil is scaled by 100 and truncated, so 0.72 becomes 72. It uses
        // gender 1 as its boolean, as do TB and MOY, while ZH receives gender == 0.
        int stepLen = (int) (StepsUtil.getStepLength(height, gender == 1) * 100.0f);
        switch (type) {
            case C.TB_SDK:
                // TB drops only the label from the weight, so "65.5kg" reaches it as 65.5 rather
                // than 65.
                TbSdk.getInstance().setUserInfo(mWristbandManager, gender == 1, age, Float.parseFloat(height + ""), Float.parseFloat(strWeight.substring(0, strWeight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()) + ""));
                break;
            case C.FISSION_SDK:
                // FISSION also receives the constant 1, the stored user name, the zone time and
                // the stride computed above.
                FissionSdk.getInstance().setUserInfo(1, SharedPreferencesUtil.getInstance().getUserName(), height, weight, DateUtil.getZoneTime(), gender, age, stepLen);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().setUserInfo(mZhBraceletService, height, weight, age, gender == 0);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().setUserInfo();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().setUserInfo(mCRPBleConnection, height, weight, age, gender == 1);

                break;
            default:
                break;
        }
    }

    /**
     * 设置运动目标
     */
    public void setExerciseTarget() {
        // Distance is multiplied by 100000 and calories by 1000, so 5 and 300 become 500000 and
        // 300000; only TB uses them, and ZH and MOY receive steps only.
        int dis = SharedPreferencesUtil.getInstance().getUserFlagDistance() * 100000;
        int step = SharedPreferencesUtil.getInstance().getUserFlagStep();
        int cal = SharedPreferencesUtil.getInstance().getUserFlagCal() * 1000;
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().setExerciseTarget(mWristbandManager, step, dis, cal);
                break;
            // FISSION sets no target here.
            case C.FISSION_SDK:
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().setExerciseTarget(mZhBraceletService, step);
                break;
            case C.HOT_SDK:
                // HOT and YCY resend user info instead of a separate target.
                CoolHotSdk.getInstance().setUserInfo();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().setExerciseTarget(mCRPBleConnection, step);
                break;
            default:
                break;
        }
    }

    /**
     * 同步数据
     */
    public void syncDeviceData() {
        LogUtils.d("clx", "-----------------开始同步数据");
        switch (type) {
            case C.TB_SDK:
                // TB and FISSION get the connected name and stored address along with the type.
                TbSdk.getInstance().syncData(mWristbandManager, type, SharedPreferencesUtil.getInstance().getConnectName(), SharedPreferencesUtil.getInstance().getBluetoothAddress());
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().syncData(mContext, type, SharedPreferencesUtil.getInstance().getConnectName(), SharedPreferencesUtil.getInstance().getBluetoothAddress());
                break;
            case C.ZH_SDK:
                mBleMessageQueue.addTask(28, "同步所有数据", false);
                break;
            case C.HOT_SDK:
                // HOT queues per-index tasks with i from 6 down to 0 for steps, heart rate and
                // sleep, plus one sport task: 7 + 1 + 7 + 7 = 22 tasks.
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(3, "同步步数数据", i, false);
                }
                mBleMessageQueue.addTask(4, "同步运动数据", false);
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(5, "同步心率数据", i, false);
                }
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(6, "同步睡眠数据", i, false);
                }
                break;
            case C.YCY_SDK:
                // YCY queues five single tasks in this order: sport, steps, heart rate, sleep,
                // blood pressure.
                mBleMessageQueue.addTask(4, "同步运动数据", false);
                mBleMessageQueue.addTask(3, "同步步数数据", false);
                mBleMessageQueue.addTask(5, "同步心率数据", false);
                mBleMessageQueue.addTask(6, "同步睡眠数据", false);
                mBleMessageQueue.addTask(8, "同步血压数据", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().syncData(mCRPBleConnection);

                break;
            default:
                break;
        }
    }

    /**
     * 同步数据状态(TB)
     */
    public void syncDataState() {
        // TB only; the old observer is disposed so progress is handled once.
        if (type == C.TB_SDK) {
            if (mSyncStateDisposable != null) {
                mSyncStateDisposable.dispose();
            }
            mSyncStateDisposable = mWristbandManager.observerSyncDataState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (integer == null) {
                            return;
                        } else if (integer < 0) {
                            //同步失败回复原视图
                            EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_FAIL, new ArrayList<>()));
                            switch (integer) {
                                case -1:
                                    LogUtils.d("同步失败 手表断开连接");
                                    break;
                                case -2:
                                    LogUtils.d("同步失败 手表正在进行心电检测");
                                    break;
                                case -3:
                                    LogUtils.d("同步失败 手表正在保存心电");
                                    break;
                                default:
                                    LogUtils.d("同步失败，未知原因");
                                    break;
                            }

                        } else if (integer == 0) {
                            LogUtils.d("同步开始");
                        } else if (integer == 127) {
                            LogUtils.d("同步成功");
                        } else {
                            LogUtils.d("同步进度:" + integer);
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 推送闹钟到手环
     */
    public void updateAlarm(int position) {
        // Pushes alarms after an edit; position is the changed alarm's slot, and only YCY and MOY
        // use it.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().updateAlarm(mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().updateAlarm();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().updateAlarm(mZhBraceletService);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().updateAlarm();
                break;
            case C.YCY_SDK:
                // The alarms from this slot on are written again and the slot after them cleared,
                // so that after a delete the later ones move up and the deleted one no longer rings.
                long alarmCount = DbManager.getDaoSession().getAlarmEntityDao().count();
                // Example: position 1 with 2 stored alarms queues slots 1 to min(3, 3) = 3; with
                // no alarms it queues slot 1 only. A position above the bound queues nothing.
                for (int slot = position; slot <= Math.min(alarmCount + 1, 3); slot++) {
                    mBleMessageQueue.addTask(14, "添加闹钟", slot, false);
                }
                break;
            case C.MOY_SDK:
                // MOY slots are zero-based, so the position is shifted down by one.
                CRPSdk.getInstance().updateAlarm(mCRPBleConnection, position - 1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取闹钟
     */
    public void getAlarmEntities() {
        // TB and FISSION read alarms from the band; the other vendors only post an AlarmEvent and
        // make no band request.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().getAlarm(mContext, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().getAlarmClockParam();
                break;
            case C.YCY_SDK:
            case C.ZH_SDK:
            case C.MOY_SDK:
            case C.HOT_SDK:
                EventBus.getDefault().post(new AlarmEvent(C.ALARM_NOTIFY_DATA));
                break;
            default:
                break;
        }
    }

    /**
     * 手机发现手环
     */
    public void findDevice() {
        // MOY needs a connection from connectDevice, since initConnectionState(2) clears it.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().findDevice(mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().findDevice();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().findDevice(mZhBraceletService);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().findDevice();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(15, "发现设备", false);
                break;
            case C.MOY_SDK:
                mCRPBleConnection.findDevice();

                break;
            default:
                break;
        }

    }

    /**
     * 拍照
     *
     * @param start
     */
    public void takePicture(boolean start) {
        // MOY ignores start and toggles the camera view on each call; YCY uses task 9 to open and
        // 10 to close.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().takePicture(mWristbandManager, start);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().takePicture(start);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().takePicture(mZhBraceletService, start);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().takePicture(start);
                break;
            case C.YCY_SDK:
                if (start) {
                    mBleMessageQueue.addTask(9, "打开相机", false);
                } else {
                    mBleMessageQueue.addTask(10, "关闭相机", false);
                }
                break;
            case C.MOY_SDK:
                mCRPBleConnection.switchCameraView();

                break;
            default:
                break;
        }
    }

    /**
     * 开启通知
     */
    public void notificationConfig() {
        // TB only; runs on every connection. The listed flags, 17 of them, are turned on in the
        // band's current config, and flags not listed keep whatever value that config already
        // held.
        if (type == C.TB_SDK) {
            NotificationConfig notificationConfig = mWristbandManager.getWristbandConfig().getNotificationConfig();
            notificationConfig.setFlagEnable(0, true);
            notificationConfig.setFlagEnable(1, true);
            notificationConfig.setFlagEnable(2, true);
            notificationConfig.setFlagEnable(3, true);
            notificationConfig.setFlagEnable(5, true);
            notificationConfig.setFlagEnable(4, true);
            notificationConfig.setFlagEnable(9, true);
            notificationConfig.setFlagEnable(7, true);
            notificationConfig.setFlagEnable(6, true);
            notificationConfig.setFlagEnable(10, true);
            notificationConfig.setFlagEnable(11, true);
            notificationConfig.setFlagEnable(12, true);
            notificationConfig.setFlagEnable(14, true);
            notificationConfig.setFlagEnable(18, true);
            notificationConfig.setFlagEnable(13, true);
            notificationConfig.setFlagEnable(15, true);
            notificationConfig.setFlagEnable(31, true);
            mWristbandManager.setNotificationConfig(notificationConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtils.d("打开通知成功")
                            , throwable -> LogUtils.e("打开通知失败"));
        }
    }

    /**
     * 推送消息到手环
     *
     * @param appName
     * @param message
     * @param name
     */
    public void sendNotification(int appName, String message, String name) {
        // appName is a numeric app id passed straight through; YCY queues it as task 18 with
        // message and name.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().sendNotification(appName, message, name, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().sendNotification(appName, message, name);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().sendNotification(mZhBraceletService, appName, message, name);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().sendNotification(appName, message, name);
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(18, "推送通知", appName, message, name, true);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().sendNotification(mCRPBleConnection, appName, message, name);

                break;
            default:
                break;
        }
    }

    /**
     * 通话接听和拒接
     *
     * @param state       接听和拒接
     * @param content     通知内容
     * @param incomingNum 电话号码
     */
    public void callNotification(int state, String content, String incomingNum) {
        // Cancels the pending contact lookup; when reached from readContacts' onNext, it disposes
        // the subscription that just delivered the name.
        if (mPhoneStateDisposable != null) {
            mPhoneStateDisposable.dispose();
        }
        switch (type) {
            case C.TB_SDK:
                if (mWristbandNotification == null) {
                    mWristbandNotification = new WristbandNotification();
                }

                // 101 marks an incoming call and clears the end flag, 102 the end of a call, 103
                // one more type; any other state leaves the previous type on the reused object.
                switch (state) {
                    case 101:
                        isEndCall = false;
                        mWristbandNotification.setType((byte) 1);
                        break;
                    case 102:
                        mWristbandNotification.setType((byte) 3);
                        break;
                    case 103:
                        mWristbandNotification.setType((byte) 25);
                        break;
                    default:
                        break;
                }
                // Example: 101 sends, 102 sends and sets isEndCall, and a later 103 returns here
                // without sending until another 101.
                if (isEndCall) {
                    return;
                }
                mWristbandNotification.setName(content);
                // Sent only while connected, but the 102 end flag is still set when the band is
                // offline.
                if (mWristbandManager.isConnected()) {
                    mWristbandManager.sendWristbandNotification(mWristbandNotification)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> LogUtils.d("来电提醒成功:" + content)
                                    , throwable -> LogUtils.d("来电提醒失败"));
                }
                if (state == 102) {
                    isEndCall = true;
                }
                break;
            case C.FISSION_SDK:
                // FISSION gets true for the end-of-call state and 2 for an incoming call, 0
                // otherwise, plus the raw number.
                FissionSdk.getInstance().callNotification(content, state == 102, state == 101 ? 2 : 0, incomingNum);
                break;
            case C.ZH_SDK:
                // ZH and MOY forward only 101 as a notice with the state as app id and close the
                // call on 102; other states are dropped.
                switch (state) {
                    case 101:
                        ZhSdk.getInstance().sendNotification(mZhBraceletService, state, content, "");
                        break;
                    case 102:
                        ZhSdk.getInstance().closeCall(mZhBraceletService);
                        break;
                    default:
                        break;
                }
                break;
            case C.HOT_SDK:
                // HOT and YCY pass the state as the app id and the contact name as the message.
                CoolHotSdk.getInstance().sendNotification(state, content, "");
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(18, "来电提醒", state, content, "", true);
                break;
            case C.MOY_SDK:
                switch (state) {
                    case 101:
                        CRPSdk.getInstance().sendNotification(mCRPBleConnection, state, content, "");
                        break;
                    case 102:
                        CRPSdk.getInstance().closeCall(mCRPBleConnection);

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取联系人
     *
     * @param incomingNum 电话号码
     * @param isCall      是否为来电，否则为短信
     */
    public void readContacts(String incomingNum, boolean isCall, int state, String content) {
        // Digits only: "+12 345-678" becomes "12345678", and a null number becomes "". The digits
        // are looked up as a phone number and replaced by the contact's display name when one is
        // found.
        incomingNum = abnormalText(incomingNum);
        String finalPhone = incomingNum;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(finalPhone);
            emitter.onComplete();
        }).map(phone -> {
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone)),
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                        null, null, null);

                // Only the first matching contact's name is used.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    phone = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return phone;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPhoneStateDisposable = d;
                    }

                    @Override
                    public void onNext(String number) {
                        // A message (not a call) goes out as app id 1 with the content as text and
                        // the contact as the title.
                        if (!isCall) {
                            LogUtils.d("____number:" + number);
                            sendNotification(1, content, number);
                        } else {
                            //500毫秒内只发送一次来电
                            if (LinWearUtil.isFastClick(500)) {
                                callNotification(state, number, finalPhone);
                                boolean isSupport = false;
                                // TB support comes from the band's version flags, ZH always counts
                                // as supported, and the other vendors get no missed-call check.
                                if (type == C.TB_SDK) {
                                    isSupport = mWristbandManager.getWristbandConfig().getWristbandVersion().isExtAncsAppleMusicZoomTikTokTelephoneMissed();
                                } else if (type == C.ZH_SDK) {
                                    isSupport = true;
                                } else {
                                    isSupport = false;
                                }
                                LogUtils.d("clx", "未接来电isSupport：" + isSupport);
                                // When a supported call ends, the flag is armed, the end time
                                // recorded and the call log read three seconds later.
                                if (state == 102 && isSupport) {
                                    isMissCall = true;
                                    long endCallTime = System.currentTimeMillis();
                                    Flowable.timer(3000, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                readMissCal(number, endCallTime);
                                            }, throwable -> {
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 读取未接来电通话记录
     *
     * @param phone
     */
    private void readMissCal(String phone, long endCallTime) {
        try {
            // Reads the call log with its default sort; a query failure or a missing permission
            // ends in the catch and only logs.
            Cursor cursor = mContext.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME
                            , CallLog.Calls.NUMBER
                            , CallLog.Calls.TYPE
                            , CallLog.Calls.DATE},
                    null
                    , null
                    , CallLog.Calls.DEFAULT_SORT_ORDER);

            // Scans every row; the local type shadows the field and holds the call-log type.
            while (cursor.moveToNext()) {
                //通话类型
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                if (type != CallLog.Calls.MISSED_TYPE) {
                    continue;
                }
                //联系人名称
                String phoneNum = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                //呼叫号码
                String mobile = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                //拨打电话时间
                boolean isOneMinute = (endCallTime - Long.parseLong(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE)))) <= 70 * 1000;
                // phone may be a contact name or digits, so it is compared with both the cached
                // name and the number; the first match clears isMissCall, so only one notice with
                // app id 0x67 is sent.
                if (isMissCall && isOneMinute && (StringUtils.equals(phone, phoneNum) || StringUtils.equals(phone, mobile))) {
                    isMissCall = false;
                    sendNotification(0x67, phone, "");
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.e("未接来电异常");
        }
    }

    /**
     * 电话号码异常处理
     *
     * @param phone
     * @return
     */
    private String abnormalText(String phone) {
        // Removes every non-digit; a null input throws inside the try and returns "".
        try {
            String regEx = "[^0-9]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(phone);
            String number = matcher.replaceAll("").trim();
            return number;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置久坐提醒
     *
     * @param start      开始时间
     * @param end        结束时间
     * @param type_value 间隔时间
     */
    public void sitRemind(Calendar start, Calendar end, int type_value) {
        // The interval is stored under "sit" for every vendor before dispatch, even those that
        // send nothing.
        SharedPreferencesUtil.getInstance().setRemindInterval("sit", type_value);
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().sitRemind(start, end, type_value, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().sitRemind(start, end, type_value);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().sitRemind(mZhBraceletService, start, end, type_value);
                break;
            case C.HOT_SDK:
                // HOT also gets a day list holding each value from 0 to 6.
                CoolHotSdk.getInstance().sitRemind("0,1,2,3,4,5,6", start, end, type_value);
                break;
            case C.YCY_SDK:
                // YCY queues task 11 with an empty string, the window and the interval.
                mBleMessageQueue.addTask(11, "久坐提醒", "", start, end, type_value, false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().sitRemind(mCRPBleConnection, start, end, type_value);
                break;
            default:
                break;
        }
    }

    /**
     * 设置喝水提醒
     *
     * @param start      开始时间
     * @param end        结束时间
     * @param type_value 间隔时间
     */
    public void drinkWaterRemind(Calendar start, Calendar end, int type_value) {
        // Stored under "drinkWater" before dispatch, even for YCY, whose branch sends nothing.
        SharedPreferencesUtil.getInstance().setRemindInterval("drinkWater", type_value);
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().drinkWaterRemind(start, end, type_value, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().drinkWaterRemind(start, end, type_value);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().drinkWaterRemind(mZhBraceletService, start, end, type_value);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().drinkWaterRemind("0,1,2,3,4,5,6", start, end, type_value);
                break;
            case C.YCY_SDK:
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().drinkWaterRemind(mCRPBleConnection, start, end, type_value);
                break;
            default:
                break;
        }
    }

    /**
     * 洗手提醒（TB）
     */
    public boolean isHandWashingRemind() {
        // False when not TB, not initialised or disconnected; otherwise the band config decides.
        if (type == C.TB_SDK && mWristbandManager != null && mWristbandManager.isConnected()) {
            return TbSdk.getInstance().isHandWashingRemind(mWristbandManager);
        } else {
            return false;
        }
    }

    /**
     * 洗手提醒（TB）
     */
    public void handWashingRemind(Calendar start, Calendar end, int type_value) {
        // The interval is stored even when the type is not TB and nothing is sent.
        SharedPreferencesUtil.getInstance().setRemindInterval("handWashing", type_value);
        if (type == C.TB_SDK) {
            TbSdk.getInstance().handWashingRemind(start, end, type_value, mWristbandManager);
        }
    }

    /**
     * 设置勿扰模式
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public void dnd(Calendar start, Calendar end) {
        // ZH sends nothing for DND; YCY queues task 12 with a zero interval.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().dnd(start, end, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().dnd(start, end);
                break;
            case C.ZH_SDK:
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().dnd(start, end);
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(12, "勿扰模式", "", start, end, 0, false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().dnd(mCRPBleConnection, start, end);
                break;
            default:
                break;
        }
    }

    /**
     * 心率，血氧，血压设置
     *
     * @param startCalendar 开始时间
     * @param endCalendar   结束时间
     * @param intervalTime  间隔时间
     */
    public void healthMonitor(Calendar startCalendar, Calendar endCalendar, int intervalTime) {
        // MOY ignores the window and interval; YCY queues task 13 with them.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().healthMonitor(startCalendar, endCalendar, intervalTime, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().healthMonitor(startCalendar, endCalendar, intervalTime);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().healthMonitor(mZhBraceletService, startCalendar, endCalendar, intervalTime);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().healthMonitor(startCalendar, endCalendar, intervalTime);
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(13, "开启心率测试", "", startCalendar, endCalendar, intervalTime, false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().healthMonitor(mCRPBleConnection);
                break;
            default:
                break;
        }
    }

    /**
     * 抬腕亮屏设置
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public void wristLighting(Calendar start, Calendar end) {
        // ZH uses setSwitchState with the window and true; otherSetting calls it with nulls and
        // false. YCY resends user info, task 2.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().wristLighting(start, end, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().wristLighting(start, end);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().setSwitchState(mZhBraceletService, mContext, start, end, true);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().wristLighting(start, end);
                break;
            case C.YCY_SDK:
                //调用设置用户信息
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().wristLighting(mCRPBleConnection, start, end);
                break;
            default:
                break;
        }
    }

    /**
     * 恢复出厂
     *
     * @param callback 成功或失败后回调
     */
    public void restoreFactory(Callback callback) {
        // Each vendor gets the callback to report the result itself; with no matching type it is
        // never called.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().restoreFactory(callback, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().restoreFactory(callback);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().restoreFactory(mZhBraceletService, callback);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().restoreFactory(callback);
                break;
            case C.YCY_SDK:
                UTESdk.getInstance().restoreFactory(mWriteCommand, callback);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().restoreFactory(mCRPBleConnection, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 设置时间
     */
    public void setTime() {
        // Only FISSION, HOT and MOY set time here. FISSION gets whole seconds: 123456789 ms
        // becomes 123456.
        switch (type) {
            case C.TB_SDK:
                break;
            case C.FISSION_SDK:
                AnyWear.setTime(null, System.currentTimeMillis() / 1000);
                break;
            case C.ZH_SDK:
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().setTime();
                break;
            case C.YCY_SDK:
                break;
            case C.MOY_SDK:
                mCRPBleConnection.syncTime();
                break;
            default:
                break;
        }
    }

    /**
     * 设置语言
     *
     * @param context
     * @param languageModel
     */
    public void setLanguage(Context context, LanguageModel languageModel) {
        // languageModel is used only by MOY; HOT runs its otherSetting instead.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().setLanguage(context, mWristbandManager);
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().setLanguage();
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().setLanguage(mZhBraceletService);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().otherSetting();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(20, "设置语言", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().setLanguage(mCRPBleConnection, languageModel);

                break;
            default:
                break;
        }
    }

    /**
     * 设置天气
     *
     * @param temp       现在温度
     * @param tempMax    最高温度
     * @param tempMin    最低温度
     * @param weatherId
     * @param weatherArr
     */
    public void setWeather(int temp, int tempMax, int tempMin, int weatherId, String cityName, List<WeatherEntity.ForecastBean> weatherArr) {
        // TB sends only when connected and the band reports weather support; FISSION gets current
        // values without the forecast list. ZH and HOT send nothing.
        switch (type) {
            case C.TB_SDK:
                if (mWristbandManager.isConnected()
                        && mWristbandManager.getWristbandConfig().getWristbandVersion().isWeatherEnabled()) {
                    TbSdk.getInstance().setWeather(mWristbandManager, cityName, System.currentTimeMillis(),
                            temp, tempMax, tempMin, weatherId, weatherArr);
                }
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().setSingleWeather(temp, tempMax, tempMin, weatherId, cityName);
                break;
            case C.HOT_SDK:
                break;
            case C.YCY_SDK:
                // YCY queues the forecast only when GetFunctionList reports 0x2000 as supported.
                if (GetFunctionList.isSupportFunction(mContext, 0x2000)) {
                    mBleMessageQueue.addTask(17, "同步天气", cityName, temp, tempMax, tempMin, weatherId, weatherArr, false);
                } else {
                    LogUtils.d("clx", "--------手环不支持7天天气");
                }
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().setWeather(mCRPBleConnection, cityName, System.currentTimeMillis(),
                        temp, tempMax, tempMin, weatherId, weatherArr);

                break;
            case C.ZH_SDK:
            default:
                break;
        }
    }

    /**
     * 其他设置
     *
     * @param context
     */
    public void otherSetting(Context context) {
        // TB returns when disconnected. Flag 1 is turned off (the one strengthenTest sets), flag 2
        // follows 12-hour mode, flag 3 is on when the stored label equals public_british, and flag
        // 4 when Celsius is off.
        switch (type) {
            case C.TB_SDK:
                if (!mWristbandManager.isConnected()) {
                    return;
                }

                FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
                functionConfig.setFlagEnable(1, false);
                functionConfig.setFlagEnable(2, !SharedPreferencesUtil.getInstance().is24TimeStyle());
                functionConfig.setFlagEnable(3, StringUtils.equals(context.getString(R.string.public_british), SharedPreferencesUtil.getInstance().getLabel()));
                functionConfig.setFlagEnable(4, !SharedPreferencesUtil.getInstance().isCentigradeUnit());
                mWristbandManager.setFunctionConfig(functionConfig)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> LogUtils.d("其他设置成功")
                                , throwable -> LogUtils.e("其他设置失败"));
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().otherSetting(context);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().setSwitchState(mZhBraceletService, mContext, null, null, false);
                break;
            case C.HOT_SDK:
                CoolHotSdk.getInstance().otherSetting();
                break;
            case C.YCY_SDK:
                // YCY queues tasks 25, 24 and then 2.
                mBleMessageQueue.addTask(25, "打开来电拒接", false);
                mBleMessageQueue.addTask(24, "同步单位", false);
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().otherSetting(mCRPBleConnection, context);

                break;
            default:
                break;
        }
    }

    /**
     * 加强监测
     *
     * @param isOpen
     */
    public void strengthenTest(boolean isOpen) {
        // Toggles TB function flag 1 only; otherSetting resets that flag to false.
        if (type == C.TB_SDK && mWristbandManager.isConnected()) {
            FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
            functionConfig.setFlagEnable(1, isOpen);
            mWristbandManager.setFunctionConfig(functionConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("加强测试成功")
                            , throwable -> LogUtils.e("加强监测设置失败"));
        }
    }

    /**
     * 女性健康
     *
     * @param start    月经开始时间
     * @param length   经期长度
     * @param period   月经周期
     * @param tips_way 模式
     */
    public void womenHealthy(Calendar start, int length, int period, int tips_way) {
        // TB needs a connection and band support. The mode is tips_way + 1, so 0 becomes 1, and
        // advance, type and remind time (the hour times 60, so 8 becomes 480) are added only when
        // the menstrual reminder is on.
        switch (type) {
            case C.TB_SDK:
                if (mWristbandManager.isConnected()
                        && mWristbandManager.getWristbandConfig().getWristbandVersion().isWomenHealthyEnabled()) {
                    WomenHealthyConfig womenHealthyConfig = new WomenHealthyConfig();
                    womenHealthyConfig.setMode(tips_way + 1);
                    womenHealthyConfig.setMenstruationLatest(start.getTime());
                    womenHealthyConfig.setMenstruationDuration(length);
                    womenHealthyConfig.setMenstruationCycle(period);
                    SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.getInstance();
                    if (preferencesUtil.isMenstrualRemind()) {
                        womenHealthyConfig.setMenstruationAdvance(preferencesUtil.getMenstrualAdvance());
                        womenHealthyConfig.setPregnancyRemindType(preferencesUtil.getPregnancyRemindType());
                        womenHealthyConfig.setRemindTime(preferencesUtil.getMenstrualRemindTime() * 60);
                    }
                    mWristbandManager.setWomenHealthyConfig(womenHealthyConfig)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> LogUtils.d("女性健康设置成功")
                                    , throwable -> LogUtils.d("女性健康设置失败"));
                }
                break;
            case C.FISSION_SDK:
                SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
                int advanceDay = util.getMenstrualAdvance();
                int remindType = util.getPregnancyRemindType();
                // Fission always receives the advance, type and time values, whether or not the
                // reminder is on, with the time as the hour.
                int remindTime = util.getMenstrualRemindTime();

                FissionSdk.getInstance().setFemalePhysiology(start, length, period, tips_way, advanceDay, remindType, remindTime);
                break;
            case C.ZH_SDK:
                // ZH receives only start, length and period; HOT and YCY send nothing.
                ZhSdk.getInstance().setPhysiologicalCycleInfo(mZhBraceletService, start, length, period);
                break;
            case C.HOT_SDK:
                break;
            case C.YCY_SDK:
                break;
            case C.MOY_SDK:
                SharedPreferencesUtil util_ = SharedPreferencesUtil.getInstance();

                // MOY gets length as setPhysiologcalPeriod and period as setMenstrualPeriod, plus
                // the reminder switches and the stored hour at minute 0.
                CRPPhysiologcalPeriodInfo info = new CRPPhysiologcalPeriodInfo();
                info.setPhysiologcalPeriod(length);
                info.setMenstrualPeriod(period);
                info.setStartDate(start.getTime());
                info.setMenstrualReminder(util_.isMenstrualRemind());
                info.setOvulationReminder(util_.isOvulationReminder());
                info.setOvulationDayReminder(util_.isOvulationPeakReminder());
                info.setOvulationEndReminder(util_.isOvulationEndReminder());
                info.setReminderHour(util_.getMenstrualRemindTime());
                info.setReminderMinute(0);
                CRPSdk.getInstance().setWomenHealthy(mCRPBleConnection, info);
                break;
            default:
                break;
        }

    }

    /**
     * 推送自定义表盘
     *
     * @param dialCustomEntity
     */
    public void sendDialLayout(DialCustomEntity dialCustomEntity) {
        // Only ZH and MOY send a layout; HOT and YCY do nothing.
        switch (type) {
            case C.ZH_SDK:
                ZhSdk.getInstance().sendDialLayout(dialCustomEntity);
                break;
            case C.HOT_SDK:
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().sendDialLayout(mCRPBleConnection, dialCustomEntity);

                break;
            case C.YCY_SDK:
            default:
                break;
        }
    }

    /**
     * 自定义表盘
     *
     * @param context
     * @param file
     * @param dialCustomEntity
     */
    public void startCreateDial(Context context, File file, DialCustomEntity dialCustomEntity) {
        // Sends a custom dial image; FISSION does nothing.
        switch (type) {
            case C.TB_SDK:
                TbSdk.getInstance().startCreateDial(mWristbandManager, context, file, dialCustomEntity);
                break;
            case C.FISSION_SDK:
                break;
            case C.ZH_SDK:
                // ZH reads the file fully into the entity before handing it over.
                dialCustomEntity.setData(LinWearUtil.getBytes(file.getAbsolutePath()));
                ZhSdk.getInstance().startCreateDial(dialCustomEntity);
                break;
            case C.HOT_SDK:
                // HOT checks the stored connection state and posts a failure event when
                // disconnected; YCY queues the same task 22 without that check.
                if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                    mBleMessageQueue.addTask(22, "自定义表盘升级", file.getAbsolutePath(), dialCustomEntity, false, true);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
                }
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().startCreateDial(mCRPBleConnection, dialCustomEntity);

                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(22, "自定义表盘升级", file.getAbsolutePath(), dialCustomEntity, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 发送更新信息
     *
     * @param context
     * @param file
     * @param isFirmwareUpgrade 是否为升级固件
     */
    public void startDfu(Context context, File file, boolean isFirmwareUpgrade) {
        // On TB, when disconnected, the failure event is marked as firmware or dial to match the
        // request.
        switch (type) {
            case C.TB_SDK:
                if (mWristbandManager.isConnected()) {
                    TbSdk.getInstance().startDfu(context, file.getAbsolutePath(), isFirmwareUpgrade);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(isFirmwareUpgrade ? C.SYNC_FIRMWARE : C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
                }
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().startDfuFission(context, file, isFirmwareUpgrade);
                break;
            case C.ZH_SDK:
                // ZH does nothing when the service is null and reports a dial failure when
                // disconnected, even for firmware.
                if (mZhBraceletService != null) {
                    if (mZhBraceletService.getBleConnectState()) {
                        ZhSdk.getInstance().startDfu(mZhBraceletService, context, file.getAbsolutePath(), isFirmwareUpgrade);
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
                    }
                }
                break;
            case C.HOT_SDK:
                // HOT firmware (task 23) is queued without a connection check; a dial (task 19)
                // needs the stored connected state.
                if (isFirmwareUpgrade) {
                    mBleMessageQueue.addTask(23, "开始固件升级", file.getAbsolutePath(), isFirmwareUpgrade, true);
                } else {
                    if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                        mBleMessageQueue.addTask(19, "开始表盘升级", file.getAbsolutePath(), isFirmwareUpgrade, true);
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
                    }
                }
                break;
            case C.YCY_SDK:
                if (isFirmwareUpgrade) {
                    // YCY firmware goes straight to UTESdk with file.toString(); dials are queued
                    // as task 19.
                    UTESdk.getInstance().startDfu(mUpdates, mWriteCommand, context, file.toString(), isFirmwareUpgrade);
                } else {
                    //同步表盘
                    mBleMessageQueue.addTask(19, "开始表盘升级", file.getAbsolutePath(), isFirmwareUpgrade, true);
                }
                break;
            case C.MOY_SDK:
                // MOY handles only dial files; firmware requests are ignored.
                if (!isFirmwareUpgrade) {
                    CRPSdk.getInstance().syncDial(mCRPBleConnection, file);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取设备Id信息
     *
     * @param callback
     */
    public void getDeviceId(Callback callback) {
        // Answers through callback.dialInfo. TB returns 200 with the band's LCD and tool version,
        // or 201 on error or without a manager; the other vendors answer at once with fixed
        // values.
        switch (type) {
            case C.TB_SDK:
                if (mWristbandManager != null) {
                    mDialInfoDisposable = mWristbandManager.requestDialBinInfo()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dialBinInfo -> {
                                callback.dialInfo(new DialInfoModel(200, dialBinInfo.getLcd()
                                        , dialBinInfo.getToolVersion()));
                            }, throwable -> {
                                callback.dialInfo(new DialInfoModel(201, 0, ""));
                            });
                } else {
                    callback.dialInfo(new DialInfoModel(201, 0, ""));
                }
                break;
            case C.FISSION_SDK:
                callback.dialInfo(new DialInfoModel(201, 0, ""));
                break;
            case C.ZH_SDK:
                String deviceNum = SharedPreferencesUtil.getInstance().getDeviceNum();
                // ZH devices numbered "10083" or "10109" get 201; others get 200 with 1.
                if (StringUtils.equals(deviceNum, "10083") || StringUtils.equals(deviceNum, "10109")) {
                    callback.dialInfo(new DialInfoModel(201, 0, ""));
                } else {
                    callback.dialInfo(new DialInfoModel(200, 1, ""));
                }
                break;
            case C.HOT_SDK:
                callback.dialInfo(new DialInfoModel(200, 0, ""));
                break;
            case C.YCY_SDK:
            case C.MOY_SDK:
                callback.dialInfo(new DialInfoModel(200, 1, ""));
                break;
            default:
                break;
        }
    }

    /**
     * 释放获取设备Id信息的请求订阅
     */
    public void dialInfoDispose() {
        // Cancels a pending TB dial-info request so its callback does not fire.
        if (mDialInfoDisposable != null) {
            mDialInfoDisposable.dispose();
        }
    }

    /**
     * 设置音乐信息
     *
     * @param isPlaying
     * @param music
     * @param maxVolume
     * @param curVolume
     * @param streamMaxVolume
     */
    public void currentMusicInfo(boolean isPlaying, String music, int maxVolume, int curVolume, int streamMaxVolume) {
        // FISSION and ZH get the maximum volume; MOY gets the current and stream maximum; TB, HOT
        // and YCY send nothing.
        switch (type) {
            case C.TB_SDK:
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().nowMusicInfo(isPlaying, music, maxVolume);
                break;
            case C.ZH_SDK:
                ZhSdk.getInstance().nowMusicInfo(mZhBraceletService, isPlaying, music, maxVolume);
                break;
            case C.HOT_SDK:
                break;
            case C.YCY_SDK:
                break;
            case C.MOY_SDK:
                CRPSdk.getInstance().nowMusicInfo(mCRPBleConnection, isPlaying, music, curVolume, streamMaxVolume);
                break;
            default:
                break;
        }
    }

    /**
     * 智能提醒模式，酷哈专用
     */
    public void reminderMode() {
        // HOT only; also called from initDeviceConfig on first connection.
        if (type == C.HOT_SDK) {
            CoolHotSdk.getInstance().reminderMode();
        }
    }

    /**
     * 设置壹刻震动次数
     */
    public void reminderNum(int mode) {
        // YCY only, task 21 with the given mode.
        if (type == C.YCY_SDK) {
            mBleMessageQueue.addTask(21, "震动次数", mode, true);
        }
    }

    /**
     * 设置亮屏时长
     */
    public void screenTime() {
        // With no default case, TB, ZH, MOY and HOT send nothing; HOT is listed but empty.
        switch (type) {
            case C.HOT_SDK:
                break;
            case C.FISSION_SDK:
                FissionSdk.getInstance().setWristTime();
                break;
            case C.YCY_SDK:
                mBleMessageQueue.addTask(26, "亮屏时长", false);
                break;
        }
    }

    /**
     * 设置壹刻停止震动
     */
    public void stopVibration() {
        // YCY only, task 27.
        if (type == C.YCY_SDK) {
            mBleMessageQueue.addTask(27, "接听or挂断电话，停止震动", true);
        }
    }

    /**
     * 设置服药提醒
     *
     * @param isStart   开启关闭
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param size      提醒时长
     */
    public void takeMedicineRemind(boolean isStart, Calendar startTime, Calendar endTime, int size) {
        // No type check: this always goes to ZhSdk, with a service that is null unless a ZH
        // connection fetched it.
        ZhSdk.getInstance().takeMedicineRemind(mZhBraceletService, isStart, startTime, endTime, size);
    }

    /**
     * 设置会议提醒
     *
     * @param isStart       开启关闭
     * @param meetingCalend 会议时间
     */
    public void meetingRemind(boolean isStart, Calendar meetingCalend) {
        // Also unconditionally routed to ZhSdk with the current, possibly null, service.
        ZhSdk.getInstance().meetingRemind(mZhBraceletService, isStart, meetingCalend);
    }


    private void setWeather() {
        // One presenter is created per call and captured by the timer, so every tick reuses it.
        DeviceContract.Presenter presenter = new DeviceContract.Presenter();
        // Weather is requested immediately and then every 60 minutes, using the stored longitude
        // and latitude. A timer started by an earlier connection is stopped first.
        if (mSyncWeather != null) {
            mSyncWeather.dispose();
        }
        mSyncWeather = Observable.interval(0, 60, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    presenter.getWeather(SharedPreferencesUtil.getInstance().getLng(), SharedPreferencesUtil.getInstance().getLat());
                }, throwable -> {
                });
    }


    /**
     * config selects the feature: 1 blood pressure, 2 SpO2, 3 menstrual.
     */
    public boolean isSupportConfig(String deviceNum, int config) {
        // Matches deviceNum exactly against AdapterNum.
        CommonConfigEntity commonConfigEntity = DbManager.getDaoSession()
                .getCommonConfigEntityDao()
                .queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq(deviceNum))
                .build()
                .unique();
        // With no local row, every feature counts as supported. With a row, configs other than 1
        // to 3 report unsupported.
        if (commonConfigEntity == null) {
            //没有本地数据返回true
            return true;
        }
        switch (config) {
            case C.CONFIG_BP:
                return commonConfigEntity.getIsSupportBp();
            case C.CONFIG_SPO:
                return commonConfigEntity.getIsSupportSpo();
            case C.CONFIG_MENSTRUAL:
                return commonConfigEntity.getIsSupportMenstrual();
            case 4:
            case 5:
            default:
                return false;
        }
    }

    /**
     * 根据设备型号判断当前SDK类型，默认为1
     * @param adapterNum
     * @return
     */
    public int getSdkType(String adapterNum) {
        // Looks up the stored row for the model; an unknown model falls back to TB_SDK.
        CommonConfigEntity commonConfigEntity = DbManager.getDaoSession()
                .getCommonConfigEntityDao()
                .queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq(adapterNum))
                .build()
                .unique();
        if (commonConfigEntity == null) {
            return C.TB_SDK;
        } else {
            return commonConfigEntity.getSdkType();
        }
    }

    public void dispose() {
    }
}
