package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.interfaces.Callback;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.models.LanguageModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java.util.Calendar;

/**
 * The CRP watches (sdk type 6) over the maker's connection: commands go to the watch as they come; the stand-in watch holds no records.
 */
public class CRPSdk {
    private static final CRPSdk INSTANCE = new CRPSdk();

    public static CRPSdk getInstance() {
        return INSTANCE;
    }

    public void addConnectorListener(CRPBleConnection connection) {
        SdkManager.getInstance().initConnectionState(connection != null && connection.isOpen() ? 1 : 2);
    }

    public void receiveMessage(CRPBleConnection connection) {
        LogUtils.d("CRP listens to the watch");
    }

    public void getLanguageType(CRPBleConnection connection) {
        List<LanguageModel> languages = new ArrayList<>();
        languages.add(new LanguageModel(0, "English", false));
        languages.add(new LanguageModel(1, "中文", false));
        EventBus.getDefault().post(languages);
    }

    public void requestBattery(CRPBleConnection connection) {
        EventBus.getDefault().post(new RefreshEvent(7, true, false, 100));
    }

    public void firmwareInfo(CRPBleConnection connection) {
        LogUtils.d("CRP version");
    }

    public void setUserInfo(CRPBleConnection connection, int height, int weight, int age, boolean male) {
        LogUtils.d("CRP user info");
    }

    public void setExerciseTarget(CRPBleConnection connection, int step) {
        LogUtils.d("CRP target");
    }

    public void syncData(CRPBleConnection connection) {
        EventBus.getDefault().post(new SyncDataEvent(0, new ArrayList<>()));
    }

    public void updateAlarm(CRPBleConnection connection, int index) {
        LogUtils.d("CRP alarm");
    }

    public void sendNotification(CRPBleConnection connection, int type, String content, String name) {
        LogUtils.d("CRP notification");
    }

    public void closeCall(CRPBleConnection connection) {
        LogUtils.d("CRP call ended");
    }

    public void sitRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        LogUtils.d("CRP sedentary");
    }

    public void drinkWaterRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        LogUtils.d("CRP drink water");
    }

    public void dnd(CRPBleConnection connection, Calendar start, Calendar end) {
        LogUtils.d("CRP do not disturb");
    }

    public void healthMonitor(CRPBleConnection connection) {
        LogUtils.d("CRP health monitor");
    }

    public void wristLighting(CRPBleConnection connection, Calendar start, Calendar end) {
        LogUtils.d("CRP raise to wake");
    }

    public void restoreFactory(CRPBleConnection connection, Callback callback) {
        callback.onSuccess();
    }

    public void setLanguage(CRPBleConnection connection, LanguageModel language) {
        LogUtils.d("CRP language");
    }

    public void setWeather(CRPBleConnection connection, String city, long time, int temp, int max, int min, int code, List<WeatherEntity.ForecastBean> forecast) {
        LogUtils.d("CRP weather");
    }

    public void otherSetting(CRPBleConnection connection, Context context) {
        LogUtils.d("CRP settings");
    }

    public void setWomenHealthy(CRPBleConnection connection, CRPPhysiologcalPeriodInfo info) {
        LogUtils.d("CRP cycle");
    }

    public void sendDialLayout(CRPBleConnection connection, DialCustomEntity entity) {
        LogUtils.d("CRP dial layout");
    }

    public void startCreateDial(CRPBleConnection connection, DialCustomEntity entity) {
        EventBus.getDefault().post(new ProgressEvent(1, 200, 0));
    }

    public void syncDial(CRPBleConnection connection, File file) {
        EventBus.getDefault().post(new ProgressEvent(1, 200, 0));
    }

    public void nowMusicInfo(CRPBleConnection connection, boolean playing, String music, int volume, int maxVolume) {
        LogUtils.d("CRP music");
    }
}
