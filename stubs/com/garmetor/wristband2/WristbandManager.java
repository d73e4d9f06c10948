/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2;

import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialBinInfo;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HandWashingReminderConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotDisturbConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;
import com.garmetor.wristband2.bean.config.WomenHealthyConfig;
import com.garmetor.wristband2.bean.weather.WeatherForecast;
import com.garmetor.wristband2.bean.weather.WeatherToday;
import com.garmetor.wristband2.exceptions.WristbandException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The TB watch as the app sees it, held in memory: connecting succeeds at once, what is set is
 * kept and read back, and a sync hands over the records the watch holds (none until some are put).
 */
public class WristbandManager {
    private final BehaviorSubject<ConnectionState> mState = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> mErrors = PublishSubject.create();
    private final PublishSubject<Integer> mSyncState = PublishSubject.create();
    private final PublishSubject<Integer> mMessages = PublishSubject.create();
    private final WristbandConfig mConfig = new WristbandConfig();
    private final Map<Integer, List<?>> mRecords = new LinkedHashMap<>();
    private final List<WristbandNotification> mNotifications = new ArrayList<>();
    private List<WristbandAlarm> mAlarms = new ArrayList<>();
    private NotDisturbConfig mNotDisturbConfig = new NotDisturbConfig();
    private Object mLastSetting;

    WristbandManager() {
        mConfig.setWristbandVersion(new WristbandVersion("1.0.0", "TB", true, true, true, false, true, true, false, false));
        mConfig.setNotificationConfig(new NotificationConfig());
        mConfig.setFunctionConfig(new FunctionConfig());
        mConfig.setTurnWristLightingConfig(new TurnWristLightingConfig());
    }

    public boolean isConnected() {
        return mState.getValue() == ConnectionState.CONNECTED;
    }

    public void connect(String address, String userId, boolean bind, boolean male, int age, float height, float weight) {
        mState.onNext(ConnectionState.CONNECTING);
        mState.onNext(ConnectionState.CONNECTED);
    }

    public void close() {
        mState.onNext(ConnectionState.DISCONNECTED);
    }

    public Observable<ConnectionState> observerConnectionState() {
        return mState;
    }

    public Observable<ConnectionError> observerConnectionError() {
        return mErrors;
    }

    public Observable<Integer> observerSyncDataState() {
        return mSyncState;
    }

    /** Actions started on the watch (1 find phone, 2 end call, 3 shutter, 11..15 music). */
    public Observable<Integer> observerWristbandMessage() {
        return mMessages;
    }

    public WristbandConfig getWristbandConfig() {
        return mConfig;
    }

    public Single<WristbandConfig> requestWristbandConfig() {
        return connected(Single.just(mConfig));
    }

    public Single<NotDisturbConfig> requestNotDisturbConfig() {
        return connected(Single.just(mNotDisturbConfig));
    }

    public Single<DialBinInfo> requestDialBinInfo() {
        return connected(Single.just(new DialBinInfo(1, "1.0")));
    }

    public Single<BatteryStatus> requestBattery() {
        return connected(Single.just(new BatteryStatus(false, 80)));
    }

    public Single<List<WristbandAlarm>> requestAlarmList() {
        return connected(Single.just(new ArrayList<>(mAlarms)));
    }

    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return set(() -> mAlarms = new ArrayList<>(alarms));
    }

    public Completable setNotDisturbConfig(NotDisturbConfig config) {
        return set(() -> mNotDisturbConfig = config);
    }

    public Completable setFunctionConfig(FunctionConfig config) {
        return set(() -> mConfig.setFunctionConfig(config));
    }

    public Completable setNotificationConfig(NotificationConfig config) {
        return set(() -> mConfig.setNotificationConfig(config));
    }

    public Completable setTurnWristLightingConfig(TurnWristLightingConfig config) {
        return set(() -> mConfig.setTurnWristLightingConfig(config));
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return set(() -> mNotifications.add(notification));
    }

    public Completable setWomenHealthyConfig(WomenHealthyConfig config) {
        return keep(config);
    }

    public Completable setSedentaryConfig(SedentaryConfig config) {
        return keep(config);
    }

    public Completable setDrinkWaterConfig(DrinkWaterConfig config) {
        return keep(config);
    }

    public Completable setHandWashingReminderConfig(HandWashingReminderConfig config) {
        return keep(config);
    }

    public Completable setHealthyConfig(HealthyConfig config) {
        return keep(config);
    }

    public Completable setLanguage(int language) {
        return keep(language);
    }

    public Completable setUserInfo(boolean male, int age, float height, float weight) {
        return keep(new float[]{male ? 1 : 0, age, height, weight});
    }

    public Completable setExerciseTarget(int step, int distance, int calorie) {
        return keep(new int[]{step, distance, calorie});
    }

    public Completable setCameraStatus(boolean open) {
        return keep(open);
    }

    public Completable setWeather(String city, long timestamp, WeatherToday today, List<WeatherForecast> forecasts) {
        return keep(today);
    }

    public Completable findWristband() {
        return set(() -> { });
    }

    /** Forgets everything set and every record. */
    public Completable resetWristband() {
        return set(() -> {
            mAlarms.clear();
            mRecords.clear();
            mNotifications.clear();
            mNotDisturbConfig = new NotDisturbConfig();
        });
    }

    /** Hands over the records the watch holds, one SyncDataRaw per kind, with progress 0 .. 127. */
    public Observable<SyncDataRaw> syncData() {
        if (!isConnected()) {
            mSyncState.onNext(-1);
            return Observable.error(new WristbandException("disconnected"));
        }
        List<SyncDataRaw> raws = new ArrayList<>();
        for (Map.Entry<Integer, List<?>> e : mRecords.entrySet()) {
            raws.add(new SyncDataRaw(e.getKey(), e.getValue(), mConfig));
        }
        return Observable.fromIterable(raws)
                .doOnSubscribe(d -> mSyncState.onNext(0))
                .doOnComplete(() -> mSyncState.onNext(127));
    }

    private <T> Single<T> connected(Single<T> result) {
        return isConnected() ? result : Single.error(new WristbandException("disconnected"));
    }

    private Completable set(Runnable change) {
        return isConnected() ? Completable.fromRunnable(change) : Completable.error(new WristbandException("disconnected"));
    }

    private Completable keep(Object setting) {
        return set(() -> mLastSetting = setting);
    }
}
