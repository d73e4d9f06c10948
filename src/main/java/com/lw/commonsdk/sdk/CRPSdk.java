/*
 * Sends settings and commands to a CRP watch over the CRPBleConnection passed into each method,
 * and holds no state of its own. Most settings go through write as a setting name plus values.
 * Reminder switches are read from SharedPreferencesUtil, and MakerWatch.time converts the time
 * values. Reports reach MakerWatch.report once a listener is set. File transfers report through
 * MakerWatch.progress and done.
 */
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
import com.lw.commonsdk.utils.DateUtil;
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

    /** Settings and commands go to the watch only while it is linked. */
    private static void write(CRPBleConnection connection, String setting, Object... values) {
        // A null connection drops the write without any error reaching the caller.
        if (connection != null) {
            connection.write(setting, values);
        }
    }

    public void addConnectorListener(CRPBleConnection connection) {
        // Replaces any earlier report handler on this connection; receiveMessage sets the same
        // handler.
        connection.setOnReport(MakerWatch::report);
    }

    public void receiveMessage(CRPBleConnection connection) {
        connection.setOnReport(MakerWatch::report);
    }

    /** The watch's own languages. */
    public void getLanguageType(CRPBleConnection connection) {
        // Calls the connection directly rather than through write, so the connection must not be
        // null here, nor in the other direct calls below.
        connection.requestLanguages();
    }

    public void requestBattery(CRPBleConnection connection) {
        connection.requestBattery();
    }

    public void firmwareInfo(CRPBleConnection connection) {
        connection.requestVersion();
    }

    public void setUserInfo(CRPBleConnection connection, int height, int weight, int age, boolean male) {
        write(connection, "user", height, weight, age, male);
    }

    public void setExerciseTarget(CRPBleConnection connection, int step) {
        write(connection, "target", step);
    }

    public void syncData(CRPBleConnection connection) {
        // Reads every kind in MakerWatch.KINDS through this connection's readRecords, passing -1
        // where CoolHotSdk passes a day count.
        MakerWatch.sync(connection::readRecords, -1, MakerWatch.KINDS);
    }

    /** The alarms from the index on go to their slots; the slot after them is cleared, as after a delete. */
    public void updateAlarm(CRPBleConnection connection, int index) {
        Object[] alarms = MakerWatch.alarms();
        // A negative index is clamped to 0 and the loop stops after slot 2. With two stored alarms
        // and index 1, slot 1 gets alarms[1], slot 2 gets null, and the loop ends. With three
        // alarms from index 0, slots 0 to 2 get them and no slot is cleared.
        for (int i = Math.max(index, 0); i <= alarms.length && i < 3; i++) {
            write(connection, "alarm " + i, i < alarms.length ? alarms[i] : null);
        }
    }

    public void sendNotification(CRPBleConnection connection, int type, String content, String name) {
        write(connection, "notification", type, content, name);
    }

    public void closeCall(CRPBleConnection connection) {
        write(connection, "end call");
    }

    public void sitRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        // The on/off switch comes from stored preferences, not from the call, so it must be saved
        // before this runs. The drink-water, do-not-disturb and wrist-light calls below work the
        // same way.
        write(connection, "sedentary", SharedPreferencesUtil.getInstance().isSitting(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void drinkWaterRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        write(connection, "drink water", SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void dnd(CRPBleConnection connection, Calendar start, Calendar end) {
        write(connection, "do not disturb", SharedPreferencesUtil.getInstance().isDndRemind(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void healthMonitor(CRPBleConnection connection) {
        // Unlike the other reminders, no time window is sent, only the stored switch and the
        // stored health time.
        write(connection, "health monitor", SharedPreferencesUtil.getInstance().isHealthRemind(), SharedPreferencesUtil.getInstance().getHealthTime());
    }

    public void wristLighting(CRPBleConnection connection, Calendar start, Calendar end) {
        write(connection, "wrist light", SharedPreferencesUtil.getInstance().isWristLight(), MakerWatch.time(start), MakerWatch.time(end));
    }

    public void restoreFactory(CRPBleConnection connection, Callback callback) {
        // restoreFactory answers synchronously, and exactly one of the two callback methods runs.
        if (connection.restoreFactory()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    /** The language by the name the watch gave it; none follows the phone's, as for ZH. */
    public void setLanguage(CRPBleConnection connection, LanguageModel language) {
        write(connection, "language", language != null ? language.getName() : DateUtil.isChinese() ? "中文" : "English");
    }

    public void setWeather(CRPBleConnection connection, String city, long time, int temp, int max, int min, int code, List<WeatherEntity.ForecastBean> forecast) {
        // Only the forecast's length is sent, not its entries, and forecast must not be null.
        write(connection, "weather", city, time, temp, max, min, code, forecast.size());
    }

    public void otherSetting(CRPBleConnection connection, Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        write(connection, "units", sp.is24TimeStyle(), sp.getLabelDistance(), sp.isCentigradeUnit());
    }

    public void setWomenHealthy(CRPBleConnection connection, CRPPhysiologcalPeriodInfo info) {
        write(connection, "cycle", info);
    }

    public void sendDialLayout(CRPBleConnection connection, DialCustomEntity entity) {
        write(connection, "dial layout", entity.getTimePosition(), entity.getStyle(), entity.getColor());
    }

    /** The layout, then the face's background picture. */
    public void startCreateDial(CRPBleConnection connection, DialCustomEntity entity) {
        // The layout is written first, so it reaches the watch ahead of the background transfer.
        sendDialLayout(connection, entity);
        byte[] background;
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(entity.getBackgroundUri())) {
            background = ConvertUtils.inputStream2Bytes(in);
        } catch (IOException | RuntimeException e) {
            // If the picture cannot be opened or read, an empty byte array is still sent, so the
            // transfer runs with no background.
            background = new byte[0];
        }
        connection.sendFile(background, MakerWatch.progress(1), MakerWatch.done(1));
    }

    public void syncDial(CRPBleConnection connection, File file) {
        // The whole file is read into memory before sending. Type 1 gives the same progress and
        // done reporting as startCreateDial.
        connection.sendFile(LinWearUtil.getBytes(file.getAbsolutePath()), MakerWatch.progress(1), MakerWatch.done(1));
    }

    public void nowMusicInfo(CRPBleConnection connection, boolean playing, String music, int volume, int maxVolume) {
        write(connection, "music", playing, music, volume, maxVolume);
    }
}
