package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.lw.commonsdk.interfaces.Callback;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import java.util.Calendar;

/**
 * The CRP watches (sdk type 6) over the maker's connection: settings and commands go to the watch
 * as they come; what it reports comes back through MakerWatch.
 */
public class CRPSdk {
    private static final CRPSdk INSTANCE = new CRPSdk();

    public static CRPSdk getInstance() {
        return INSTANCE;
    }

    public void addConnectorListener(CRPBleConnection connection) {
        connection.setOnReport(MakerWatch::report);
    }

    public void receiveMessage(CRPBleConnection connection) {
        connection.setOnReport(MakerWatch::report);
    }

    /** The watch's own languages. */
    public void getLanguageType(CRPBleConnection connection) {
        connection.requestLanguages();
    }

    public void requestBattery(CRPBleConnection connection) {
        connection.requestBattery();
    }

    public void firmwareInfo(CRPBleConnection connection) {
        connection.requestVersion();
    }

    public void setUserInfo(CRPBleConnection connection, int height, int weight, int age, boolean male) {
        connection.write("user", height, weight, age, male);
    }

    public void setExerciseTarget(CRPBleConnection connection, int step) {
        connection.write("target", step);
    }

    public void syncData(CRPBleConnection connection) {
        MakerWatch.sync(connection::readRecords, -1, MakerWatch.KINDS);
    }

    public void updateAlarm(CRPBleConnection connection, int index) {
        Object[] alarms = MakerWatch.alarms();
        if (index >= 0 && index < alarms.length) {
            connection.write("alarm " + index, alarms[index]);
        }
    }

    public void sendNotification(CRPBleConnection connection, int type, String content, String name) {
        connection.write("notification", type, content, name);
    }

    public void closeCall(CRPBleConnection connection) {
        connection.write("end call");
    }

    public void sitRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        connection.write("sedentary", SharedPreferencesUtil.getInstance().isSitting(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void drinkWaterRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        connection.write("drink water", SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void dnd(CRPBleConnection connection, Calendar start, Calendar end) {
        connection.write("do not disturb", SharedPreferencesUtil.getInstance().isDndRemind(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void healthMonitor(CRPBleConnection connection) {
        connection.write("health monitor", SharedPreferencesUtil.getInstance().isHealthRemind(), SharedPreferencesUtil.getInstance().getHealthTime());
    }

    public void wristLighting(CRPBleConnection connection, Calendar start, Calendar end) {
        connection.write("wrist light", SharedPreferencesUtil.getInstance().isWristLight(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void restoreFactory(CRPBleConnection connection, Callback callback) {
        if (connection.restoreFactory()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setLanguage(CRPBleConnection connection, LanguageModel language) {
        connection.write("language", language.getId());
    }

    public void setWeather(CRPBleConnection connection, String city, long time, int temp, int max, int min, int code, List<WeatherEntity.ForecastBean> forecast) {
        connection.write("weather", city, time, temp, max, min, code, forecast.size());
    }

    public void otherSetting(CRPBleConnection connection, Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        connection.write("units", sp.is24TimeStyle(), sp.getLabelDistance(), sp.isCentigradeUnit());
    }

    public void setWomenHealthy(CRPBleConnection connection, CRPPhysiologcalPeriodInfo info) {
        connection.write("cycle", info);
    }

    public void sendDialLayout(CRPBleConnection connection, DialCustomEntity entity) {
        connection.write("dial layout", entity.getTimePosition(), entity.getStyle(), entity.getColor());
    }

    /** The layout, then the face's background picture. */
    public void startCreateDial(CRPBleConnection connection, DialCustomEntity entity) {
        sendDialLayout(connection, entity);
        byte[] background;
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(entity.getBackgroundUri())) {
            background = ConvertUtils.inputStream2Bytes(in);
        } catch (IOException | RuntimeException e) {
            background = new byte[0];
        }
        connection.sendFile(background, MakerWatch.progress(1), MakerWatch.done(1));
    }

    public void syncDial(CRPBleConnection connection, File file) {
        connection.sendFile(LinWearUtil.getBytes(file.getAbsolutePath()), MakerWatch.progress(1), MakerWatch.done(1));
    }

    public void nowMusicInfo(CRPBleConnection connection, boolean playing, String music, int volume, int maxVolume) {
        connection.write("music", playing, music, volume, maxVolume);
    }
}
