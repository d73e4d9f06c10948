/*
 * Sets up process-wide services when the app starts and exposes some of them through static
 * accessors. onCreate runs an ordered chain: preferences first, then display, router, database,
 * device UUID, the BLE client, a device SDK chosen by the stored SDK type, the call-state
 * listener, file logging, crash capture, a global RxJava error handler and the WeChat API. The
 * bracelet service reference is shared statically and filled in asynchronously by the service
 * connection callbacks after openBleService binds. A locale change at runtime updates the SDK
 * language and then exits the app.
 */
package com.lw.commonsdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garmetor.wristband2.exceptions.WristbandException;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.receiver.CustomPhoneStateListener;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DeviceUuidFactory;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class LinWearApplication extends Application implements CrashUtils.OnCrashListener {

    /**
     * Assigned in onCreate, so it is null for any code that runs before the application is
     * created.
     */
    public static LinWearApplication sInstance;
    public static IWXAPI sWXApi;
    private TelephonyManager mTelephonyManager;
    private CustomPhoneStateListener mCustomPhoneStateListener;
    private DeviceUuidFactory mDeviceUuidFactory;
    /**
     * Static and written only by mServiceConnection: set on connect, cleared on disconnect.
     */
    private static ZhBraceletService zhBraceletService;
    private RxBleClient mRxBleClient;
    /** The locale the app started with; a change of it restarts the app. */
    private final Locale mLocale = Locale.getDefault();

    static {
        // 一定要在Application里面设置，因为实例化比Activity要早
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Must come first, because the SDK type and the user id are read from preferences further
        // down in this method.
        SharedPreferencesUtil.getInstance().init(this);
        // Set before randomUUID and initARouter, which both pass sInstance; moving it lower would
        // hand them null.
        sInstance = this;
        LoadedApkHuaWei.hookHuaWeiVerifier(this);
        DisplayUtil.init(getApplicationContext());
        initARouter();
        DbManager.init(this);
        DeviceUuidFactory.randomUUID(sInstance);
        mRxBleClient = RxBleClient.create(this);
        RxBleClient.updateLogOptions(new LogOptions.Builder()
                .setLogLevel(4)
                .setMacAddressLogSetting(2)
                .setUuidsLogSetting(2)
                .setShouldLogAttributeValues(true).build());

        // Only types 1, 2, 4 and 6 (TB, FISSION, HOT, MOY) initialise SdkManager; a stored 3 (ZH)
        // or 5 (YCY) skips it, and ZH instead works through the service that openBleService binds.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        if (sdkType == C.TB_SDK || sdkType == C.MOY_SDK || sdkType == C.HOT_SDK|| sdkType == C.FISSION_SDK){
            SdkManager.getInstance().init(sInstance, sdkType);
        }
        registerPhoneStateListener();
        LogUtils.getConfig().setConsoleSwitch(false);
        LogUtils.getConfig().setLog2FileSwitch(true);
        LogUtils.getConfig().setSaveDays(3);
        // The log file prefix is the user id read once at startup, and log files are kept for
        // three days.
        LogUtils.getConfig().setFilePrefix(SharedPreferencesUtil.getInstance().getUserId());
        CrashUtils.init(this);
        initializeRxJavaException();
        initializeSDK();
    }

    private void registerPhoneStateListener() {
        mCustomPhoneStateListener = new CustomPhoneStateListener();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mCustomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unRegisterPhoneStateListener() {
        // Relies on registerPhoneStateListener having run, since mTelephonyManager is only
        // assigned there.
        mTelephonyManager.listen(mCustomPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private void initializeRxJavaException() {
        try {
            // Without a global handler, RxJava 2 rethrows errors that no subscriber can receive,
            // and the app crashes. This handler logs them with the throwable.
            RxJavaPlugins.setErrorHandler(throwable -> {
                LogUtils.d("clx", "捕捉rxJava错误", throwable);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the ignore set below into an RxJava error consumer.
     */
    private Consumer<Throwable> rxJavaPluginsErrorHandler() {
        return new FcRxJavaPluginsErrorHandler(rxJavaPluginsIgnoreExceptions());
    }

    private Set<Class<? extends Throwable>> rxJavaPluginsIgnoreExceptions() {
        // Capacity 4 matches the four exception types added below.
        Set<Class<? extends Throwable>> set = new HashSet<>(4);
        set.add(BleException.class);
        set.add(WristbandException.class);
        set.add(TimeoutException.class);
        set.add(InterruptedException.class);
        return set;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a locale change goes on: after the language is set, the whole app exits.
        if (newConfig.locale == null || newConfig.locale.equals(mLocale)) {
            return;
        }
        SdkManager.getInstance().setLanguage(this, null);
        AppUtils.exitApp();
    }

    /**
     * 初始化路由
     */
    private void initARouter() {
        // ARouter finds its route tables by scanning the APK's dex files, or through its Gradle
        // plugin; with neither here, the tables that arouter-compiler made are registered by name.
        try {
            java.lang.reflect.Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Each name is appended to the generated-class prefix, so the first registers
            // ARouter$$Root$$app; the order is routes then providers for the app module and then
            // for the arouter api module.
            for (String table : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            // Failing here stops startup rather than leaving ARouter with empty route tables.
            throw new IllegalStateException(e);
        }
        // Runs only after the tables are registered, so init sees the routes.
        ARouter.init(sInstance);
    }

    private void initializeSDK() {
        //初始化微信
        sWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        sWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static LinWearApplication getInstance() {
        return sInstance;
    }

    public static ZhBraceletService getZhBraceletService() {
        return zhBraceletService;
    }

    public ZhBraceletService openBleService() {
        Intent intent = new Intent(this, ZhBraceletService.class);
        // Binding is asynchronous; the service reference arrives later in onServiceConnected.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // Returns whatever the static field holds now, so the first call yields null until the
        // connection callback has run.
        return getZhBraceletService();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("clx", "----断开连接");
            // Cleared so getZhBraceletService returns null once the service process is gone.
            zhBraceletService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the local binder that ZhBraceletService returns, that is a
            // service in the same process.
            ZhBraceletService.LocalBinder lb = (ZhBraceletService.LocalBinder) service;
            zhBraceletService = lb.getService();
            LogUtils.d("clx", "----初始化完成");
        }
    };

    @Override
    public void onCrash(CrashUtils.CrashInfo crashInfo) {
        // Writes the crash details to the log file under the crash tag, which the three-day
        // retention set in onCreate applies to.
        LogUtils.file(C.LOG_CRASH_INFO, crashInfo.toString());
    }

    public static RxBleClient getRxBleClient(Context context) {
        // The context must belong to this app, whose application context is a LinWearApplication;
        // otherwise the cast throws.
        LinWearApplication application = (LinWearApplication) context.getApplicationContext();
        return application.mRxBleClient;
    }

}
