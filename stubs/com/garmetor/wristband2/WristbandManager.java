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
import com.garmetor.wristband2.operation.OperationSession;
import com.garmetor.wristband2.operation.WristbandOperations;
import com.garmetor.wristband2.packet.PacketData;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The TB watch as the app sees it, held in memory: connecting succeeds at once, what is set is
 * kept and read back. A sync runs through the SDK's operations (WristbandOperations): each kind
 * of record is asked for as a packet list, and the watch's side here answers it from the records
 * it holds (none until the host puts some with addRecords).
 */
public class WristbandManager extends WristbandOperations {
    /** A sync request carries the kind of record in its key id, offset clear of the list keys. */
    private static final int KIND_KEY = 0x40;
    private final BehaviorSubject<ConnectionState> mState = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> mErrors = PublishSubject.create();
    private final PublishSubject<Integer> mSyncState = PublishSubject.create();
    private final PublishSubject<Integer> mMessages = PublishSubject.create();
    private final WristbandConfig mConfig = new WristbandConfig();
    private final Map<Integer, List<?>> mRecords = new LinkedHashMap<>();
    private String mAddress;
    private final List<WristbandNotification> mNotifications = new ArrayList<>();
    private List<WristbandAlarm> mAlarms = new ArrayList<>();
    private NotDisturbConfig mNotDisturbConfig = new NotDisturbConfig();
    private Object mLastSetting;
    private final PublishSubject<PacketData> mFromWatch = PublishSubject.create();

    WristbandManager() {
        mConfig.setWristbandVersion(new WristbandVersion("0100", "1001", true, true, true, false, true, true, false, false));
        mConfig.setNotificationConfig(new NotificationConfig());
        mConfig.setFunctionConfig(new FunctionConfig());
        mConfig.setTurnWristLightingConfig(new TurnWristLightingConfig());
    }

    public boolean isConnected() {
        return mState.getValue() == ConnectionState.CONNECTED;
    }

    /**
     * Every argument but the address is ignored in this stub, and the state reaches CONNECTED at
     * once with no link to a device; the SDK's connect works against a real watch and reports the
     * state as the link comes up.
     */
    public void connect(String address, String userId, boolean bind, boolean male, int age, float height, float weight) {
        mAddress = address;
        mState.onNext(ConnectionState.CONNECTING);
        onConnectionStateChanged(ConnectionState.CONNECTED);
        mState.onNext(ConnectionState.CONNECTED);
    }

    public void close() {
        onConnectionStateChanged(ConnectionState.DISCONNECTED);
        mState.onNext(ConnectionState.DISCONNECTED);
    }

    /** The host puts records on the watch: kind as SyncDataRaw's data type, records as its beans. */
    public void addRecords(int kind, List<?> records) {
        mRecords.put(kind, records);
    }

    public Observable<ConnectionState> observerConnectionState() {
        return mState;
    }

    /**
     * Nothing is ever emitted on this subject in this stub, so connection errors never reach a
     * subscriber.
     */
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

    /**
     * This method and requestBattery give fixed values in this stub instead of ones read from a
     * watch.
     */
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

    /**
     * In this stub keep only stores the value as the last setting, so each call replaces the one
     * before and none of these settings can be read back.
     */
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

    /**
     * Only today is kept in this stub; the city, timestamp and forecasts are ignored.
     */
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

    /** One SyncDataRaw per kind of record the watch holds, each a packet list; progress 0 .. 127. */
    public Observable<SyncDataRaw> syncData() {
        if (!isConnected()) {
            mSyncState.onNext(-1);
            return Observable.error(new WristbandException("disconnected"));
        }
        return Observable.fromIterable(new ArrayList<>(mRecords.keySet()))
                .concatMapSingle(kind -> requestPacketList((byte) (kind + KIND_KEY), bytes -> { })
                        .map(packets -> new SyncDataRaw(kind, packets, mConfig)))
                .doOnSubscribe(d -> mSyncState.onNext(0))
                .doOnComplete(() -> mSyncState.onNext(127));
    }

    // ---- the watch's side of the packet link ----

    @Override
    public String getConnectedAddress() {
        return mAddress;
    }

    @Override
    public Observable<PacketData> observePacketData() {
        return mFromWatch;
    }

    @Override
    public Scheduler getScheduler() {
        return Schedulers.trampoline();
    }

    /**
     * A sync request is answered with key 0x07, one 0x30 packet per record and 0x08 with the byte
     * total. Records handed over leave the watch; today's total (-1) stays.
     */
    @Override
    public void sendCommand(PacketData packet, OperationSession session) throws Exception {
        int kind = packet.getKeyId() - KIND_KEY;
        List<?> records = packet.getCmdId() != 5 ? null : kind == -1 ? mRecords.get(kind) : mRecords.remove(kind);
        if (records == null) {
            return;
        }
        mFromWatch.onNext(new PacketData((byte) 5, (byte) 0x07, new byte[0]));
        int total = 0;
        for (Object record : records) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(record);
            }
            total += bytes.size();
            mFromWatch.onNext(new PacketData((byte) 5, (byte) 0x30, bytes.toByteArray()));
        }
        mFromWatch.onNext(new PacketData((byte) 5, (byte) 0x08, new byte[]{(byte) total, (byte) (total >> 8), (byte) (total >> 16), (byte) (total >> 24)}));
    }

    /** The whole-memory raw sync (requestAllPackets) is not one this watch offers. */
    @Override
    public void setRawMode(boolean raw) {
    }

    @Override
    public Observable<byte[]> observeRawPackets() {
        return Observable.never();
    }

    @Override
    public Completable writeRaw(byte[] data) {
        return Completable.complete();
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
