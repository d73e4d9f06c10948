/*
 * Drives the sdk-type-2 watches through AnyWear's static API. initSdk must run first: it hands
 * AnyWear the connection and common callbacks, registers a GATT broadcast receiver, and stores the
 * context that is later used for weekday names. connectDevice, mConnectCallback and SdkManager
 * track the connection state and reconnect after a drop while the user is logged in and bound.
 * syncData asks for seven days of records. Each reply callback stores only records newer than the
 * newest stored row, tagged with FIRM and the saved device name and MAC, and OnClearLoop announces
 * the finished sync.
 */
package com.lw.commonsdk.sdk;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.bean.LBAlarm;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.ifs.BleConnectCallback;
import com.vellario.wear.sdk.ifs.OnBooleanCallback;
import com.vellario.wear.sdk.ifs.OnBooleanEmptyCallback;
import com.vellario.wear.sdk.ifs.OnCommonCallback;
import com.vellario.wear.sdk.ifs.OnStepsRecordCallback;
import com.vellario.wear.sdk.ifs.OnStringCallback;
import com.vellario.wear.sdk.ifs.OnIntDataStreamCallback;
import com.vellario.wear.sdk.ifs.OnVersionCallback;
import com.vellario.wear.sdk.receiver.BleReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ble.intent.GattActions;

/**
 * The watches of sdk type 2, through the app's own protocol (com.vellario.wear.sdk.AnyWear):
 * connection, settings and pushes go out as AT and big-data requests; replies land in the
 * database and reach the screens as events.
 */
public class FissionSdk {
    private static final FissionSdk INSTANCE = new FissionSdk();
    /**
     * Sync window in days; syncData multiplies it by 86400, so 7 gives a start 604800 seconds
     * before now.
     */
    private static final int SYNC_DAYS = 7;
    /**
     * Stored as the device firm on every record this class saves.
     */
    private static final int FIRM = 2;
    /**
     * Set by initSdk. OnAlarmCallBack reads it for weekday names, so initSdk must run before
     * alarms are fetched.
     */
    private Context mContext;
    /**
     * True from syncData until the next OnClearLoop, which clears it and posts the sync-finished
     * event once.
     */
    private boolean mSyncing;

    public static FissionSdk getInstance() {
        return INSTANCE;
    }

    /** A request whose answer needs no handling beyond the log. */
    private static final OnBooleanEmptyCallback LOGGED = new OnBooleanEmptyCallback() {
        @Override
        public void success() {
            LogUtils.d("Fission", "done");
        }

        @Override
        public void failed(String msg) {
            LogUtils.d("Fission", "failed: " + msg);
        }
    };

    /**
     * The string-answer counterpart of LOGGED, used by the language, time-format and unit
     * requests.
     */
    private static final OnStringCallback LOGGED_STRING = new OnStringCallback() {
        @Override
        public void success(String p) {
            LogUtils.d("Fission", "done: " + p);
        }

        @Override
        public void failed(String msg) {
            LogUtils.d("Fission", "failed: " + msg);
        }
    };

    public void initSdk(Application application) {
        // init runs on every call, but the receiver is registered only for a new application.
        // Passing the same application again returns here, so the receiver is not registered
        // twice.
        AnyWear.init(application, mConnectCallback, mCommonCallback);
        if (mContext == application) {
            return;
        }
        mContext = application;
        IntentFilter filter = new IntentFilter();
        filter.addAction(GattActions.gattDisconnected);
        filter.addAction(GattActions.servicesDiscoveredDone);
        filter.addAction(GattActions.deviceResult);
        filter.addAction(GattActions.connectFail);
        // The receiver listens for disconnection, service discovery, device results and connection
        // failures.
        application.registerReceiver(new BleReceiver(), filter);
    }

    /** What the watch starts: find the phone, the camera shutter, music, refusing a call. */
    public void receiveMessage() {
        // These are static fields on AnyWear, so a later call replaces the earlier handlers.
        AnyWear.findPhoneCallback = emptyCallback(LinWearUtil::findPhone);
        AnyWear.takePhotoCallback = emptyCallback(() -> EventBus.getDefault().post(new ReceiveEvent(C.RECEIVE_TAKE_PICTURE)));
        AnyWear.musicControlCallback = new com.vellario.wear.sdk.ifs.OnMusicControlCallback() {
            @Override
            public void musicControlSuccess(int c) {
                LinWearUtil.musicControl(c);
            }

            @Override
            public void failed(String msg) {
            }
        };
        AnyWear.onBooleanCallback = new OnBooleanCallback() {
            @Override
            public void success(boolean rejected) {
                // Only a true answer ends the phone's call; false and failures are ignored.
                if (rejected) {
                    LinWearUtil.endCall();
                }
            }

            @Override
            public void failed(String msg) {
            }
        };
    }

    /**
     * Wraps an action that runs only on success; failure messages are dropped.
     */
    private static OnBooleanEmptyCallback emptyCallback(Runnable action) {
        return new OnBooleanEmptyCallback() {
            @Override
            public void success() {
                action.run();
            }

            @Override
            public void failed(String msg) {
            }
        };
    }

    public void connectDevice(Context context, String mac, boolean first) {
        // Sets state 3 before connecting. connectFailed sets the same value before a reconnect,
        // and connectSuccess later sets 1.
        SdkManager.getInstance().initConnectionState(3);
        AnyWear.connect(mac, first);
    }

    public void disConnectDevice() {
        AnyWear.disConnect();
    }

    public void requestBattery() {
        AnyWear.getBattery();
    }

    public void getfirmwareInfo() {
        AnyWear.getVersion(new OnVersionCallback() {
            @Override
            public void success(String uiVersion, String watchVersion) {
                // Only the watch version is passed on; the UI version is dropped.
                EventBus.getDefault().post(new DeviceEvent(10, 0, watchVersion));
            }

            @Override
            public void failed(String msg) {
            }
        });
    }

    public void setUserInfo(int id, String name, int height, int weight, int zone, int gender, int age, int stepLength) {
        // The step target and the distance unit come from preferences. The unit flag is 0 when the
        // distance label is exactly "km", 1 otherwise.
        AnyWear.setPersonalInfo(id, name, height, weight, age, gender, SharedPreferencesUtil.getInstance().getUserFlagStep(),
                "km".equals(SharedPreferencesUtil.getInstance().getLabelDistance()) ? 0 : 1, LOGGED);
    }

    /** Asks for the last days' records of every kind; the answers are stored as they arrive. */
    public void syncData(Context context, int type, String name, String mac) {
        // Works in epoch seconds, matching the reply times that the callbacks multiply by 1000.
        long now = System.currentTimeMillis() / 1000;
        long begin = now - SYNC_DAYS * 86400L;
        mSyncing = true;
        // Steps come back through this call's own callback; the other record kinds below answer
        // through mCommonCallback.
        AnyWear.getStepsRecord(new OnStepsRecordCallback() {
            @Override
            public void success(List<StepsRecord> list) {
                saveSteps(list);
            }

            @Override
            public void empty(String cmdId) {
            }

            @Override
            public void failed(String msg) {
            }
        }, begin, now);
        AnyWear.getHeartRateRecord(begin);
        AnyWear.getSleepRecord(begin);
        AnyWear.getSpo2Record(begin);
        AnyWear.getBloodPressureRecord(begin);
        AnyWear.getExerciseReport(begin);
    }

    /** The newest record time (ms) in a table that has a TIME column, 0 when it is empty. */
    static long latest(AbstractDao<?, ?> dao) {
        // IFNULL turns the NULL maximum of an empty table into 0, so every record with a positive
        // time counts as newer.
        return DatabaseUtils.longForQuery((SQLiteDatabase) dao.getDatabase().getRawDatabase(),
                "SELECT IFNULL(MAX(TIME), 0) FROM " + dao.getTablename(), null);
    }

    /**
     * Read from preferences at each save, so records carry whichever watch name and MAC are stored
     * at that moment.
     */
    private String name() {
        return SharedPreferencesUtil.getInstance().getConnectName();
    }

    private String mac() {
        return SharedPreferencesUtil.getInstance().getBluetoothAddress();
    }

    private void saveSteps(List<StepsRecord> list) {
        DaoSession session = DbManager.getDaoSession();
        long last = latest(session.getStepEntityDao());
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        String height = sp.getUserHeight();
        String weight = sp.getUserWeight();
        // Height and weight are parsed after their last two characters are dropped, so "170cm"
        // gives 170. A stored value that is not a number followed by two characters makes
        // parseFloat throw, and nothing is saved.
        float stepLength = StepsUtil.getStepLength(Float.parseFloat(height.substring(0, height.length() - 2)), sp.getUserSex() == C.SEX_MAN);
        float weightKg = Float.parseFloat(weight.substring(0, weight.length() - 2));
        for (StepsRecord record : list) {
            for (int i = 0; i < record.getSteps().size(); i++) {
                // getSteps and getUtcTime are parallel lists, so index i of one pairs with index i
                // of the other. Times are scaled from seconds to milliseconds to compare with the
                // table.
                long time = record.getUtcTime().get(i) * 1000;
                int step = record.getSteps().get(i);
                // Only slots newer than the newest stored row and with a step count above 0 are
                // saved. Overlapping seven-day syncs therefore do not store a slot twice, and
                // empty slots are skipped.
                if (time > last && step > 0) {
                    // StepsUtil derives the distance from the step count and step length, and the
                    // calories from that distance and the weight.
                    float km = StepsUtil.step2Km(step, stepLength);
                    session.getStepEntityDao().save(new StepEntity(null, time, step, km, StepsUtil.km2Calories(km, weightKg), FIRM, name(), mac()));
                }
            }
        }
    }

    private final BleConnectCallback mConnectCallback = new BleConnectCallback() {
        @Override
        public void connectSuccess(String mac, String name) {
            SdkManager.getInstance().initConnectionState(1);
        }

        @Override
        public void disconnected(String msg) {
            // Pending commands are reset, then the drop is handled like a failed connection, which
            // may start a reconnect.
            AnyWear.resetCmd();
            connectFailed();
        }

        @Override
        public void connectFailed() {
            SdkManager.getInstance().initConnectionState(2);
            // Reconnects only while the user is logged in and has not unbound the watch; otherwise
            // the state stays 2.
            if (!SharedPreferencesUtil.getInstance().isUnbind() && SharedPreferencesUtil.getInstance().isLogin()) {
                SdkManager.getInstance().initConnectionState(3);
                SdkManager.getInstance().afreshConnectDevice();
            }
        }
    };

    private final OnCommonCallback mCommonCallback = new OnCommonCallback() {
        @Override
        public void OnCcsCallback(boolean state) {
        }

        @Override
        public void OnNotDisturbParaCallback(int startHour, int endHour, boolean isOn) {
            // Only the switch is stored; the reported hours are not kept.
            SharedPreferencesUtil.getInstance().setDndRemind(isOn);
        }

        @Override
        public void OnHardwareInfoCallback(int watchType, String swVersion, String hwVersion, String gposVersion, String uiVersion,
                                           String blVersion, String codeVersion, int bat, String schema, String icNum, String migic) {
        }

        @Override
        public void OnRequestBattery(int bat, int state) {
            // The battery level is passed with a flag that is true only when the state is 1.
            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_BATTERY, true, state == 1, bat));
        }

        @Override
        public void OnMeasureInfoCallback(MeasureInfo measureInfo) {
        }

        @Override
        public void OnHeartRateRecordCallback(List<HeartRateRecord> rawList) {
            DaoSession session = DbManager.getDaoSession();
            // Heart-rate values and their times are parallel lists. Zero values are skipped, as
            // are times not newer than the newest stored one.
            long last = latest(session.getHeartDateEntityDao());
            for (HeartRateRecord record : rawList) {
                for (int i = 0; i < record.getHrList().size(); i++) {
                    long time = record.getHrListTime().get(i) * 1000;
                    if (time > last && record.getHrList().get(i) > 0) {
                        session.getHeartDateEntityDao().save(new HeartDateEntity(null, time, record.getHrList().get(i), FIRM, name(), mac()));
                    }
                }
            }
        }

        @Override
        public void OnBloodPressureRecordCallback(List<BloodPressureRecord> rawList) {
            DaoSession session = DbManager.getDaoSession();
            long last = latest(session.getBloodPressureEntityDao());
            for (BloodPressureRecord record : rawList) {
                for (BloodPressureRecord.Detail detail : record.getDetails()) {
                    long time = detail.getUtc() * 1000;
                    if (time > last && detail.getPbMax() > 0) {
                        // The entity takes the low value before the high one, and records with no
                        // high value are skipped.
                        session.getBloodPressureEntityDao().save(new BloodPressureEntity(null, time, detail.getPbMin(), detail.getPbMax(), FIRM, name(), mac()));
                    }
                }
            }
        }

        @Override
        public void OnExerciseReportCallback(List<ExerciseReport> rawList) {
            DaoSession session = DbManager.getDaoSession();
            long last = latest(session.getSportEntityDao());
            for (ExerciseReport report : rawList) {
                long time = report.getBeginTime() * 1000L;
                // One report is one session, skipped when its start is not newer than the newest
                // stored sport.
                if (time <= last) {
                    continue;
                }
                SportEntity sport = new SportEntity();
                sport.setType(report.getModel());
                sport.setTime(time);
                sport.setDuration(report.getTotalTime());
                // Distance is divided by 1000, so 2500 becomes 2.5.
                sport.setDistance(report.getTotalDistance() / 1000f);
                sport.setCalories(report.getTotalCalorie());
                sport.setSteps(report.getTotalStep());
                sport.setDeviceFirm(FIRM);
                sport.setDeviceName(name());
                sport.setDeviceMac(mac());
                // insert adds a new row rather than updating an existing one.
                session.getSportEntityDao().insert(sport);
            }
        }

        @Override
        public void OnSpo2RecordCallback(List<Spo2Record> rawList) {
            DaoSession session = DbManager.getDaoSession();
            long last = latest(session.getBloodOxygenEntityDao());
            for (Spo2Record record : rawList) {
                for (int i = 0; i < record.getSpList().size(); i++) {
                    long time = record.getUtc().get(i) * 1000;
                    // Uses the same pairing and filtering as heart rate: values above 0 with newer
                    // times are saved.
                    if (time > last && record.getSpList().get(i) > 0) {
                        session.getBloodOxygenEntityDao().save(new BloodOxygenEntity(null, time, record.getSpList().get(i), FIRM, name(), mac()));
                    }
                }
            }
        }

        @Override
        public void OnSleepRecordCallback(List<SleepRecord> rawList) {
            DaoSession session = DbManager.getDaoSession();
            long last = latest(session.getSleepEntityDao());
            for (SleepRecord record : rawList) {
                long time = record.getUtcTime() * 1000L;
                List<SleepRecord.Detail> details = record.getDetails();
                // A night is skipped when it is not newer or has no phases, so no sleep row
                // without phases is created.
                if (time <= last || details == null || details.isEmpty()) {
                    continue;
                }
                // The new row's id links each phase below to this night.
                long sleepId = session.getSleepEntityDao().insert(new SleepEntity(null, time, FIRM, name(), mac()));
                // a phase's time is in minutes from the start of the night
                for (int i = 0; i < details.size(); i++) {
                    // Each phase starts at the night's start plus its minute offset and ends where
                    // the next phase starts; the last phase ends at the night's end. With start S
                    // and offsets 0, 30 and 90, the phases span S to S+1800 s, S+1800 to S+5400 s,
                    // and S+5400 s to the end, each then converted to milliseconds.
                    long start = (record.getStartTime() + details.get(i).getTime() * 60L) * 1000L;
                    long end = i + 1 < details.size() ? (record.getStartTime() + details.get(i + 1).getTime() * 60L) * 1000L
                            : record.getEndTime() * 1000L;
                    session.getSleepStateEntityDao().save(new SleepStateEntity(null, sleepId, details.get(i).getStatus(), start, end));
                }
            }
        }

        @Override
        public void OnCurSleepRecordCallback(SleepRecord sleepRecord) {
            // The current night goes through the same path, so it is stored only if it is newer
            // than the last stored night.
            OnSleepRecordCallback(Arrays.asList(sleepRecord));
        }

        @Override
        public void OnHoursReportCallback(List<HoursReport> rawList) {
        }

        /** The watch's alarms replace the stored ones. */
        @Override
        public void OnAlarmCallBack(List<LBAlarm> rawList) {
            List<AlarmEntity> alarms = new ArrayList<>();
            for (LBAlarm alarm : rawList) {
                // Inactive entries are left out, so their slots are missing from the stored list.
                if (!alarm.isAlarmActive()) {
                    continue;
                }
                Calendar time = Calendar.getInstance();
                // The month is lowered by 1 because Calendar months start at 0.
                time.set(alarm.getYear(), alarm.getMonth() - 1, alarm.getDay(), alarm.getHour(), alarm.getMinute(), 0);
                StringBuilder index = new StringBuilder();
                StringBuilder week = new StringBuilder();
                for (int day = 0; day < 7; day++) {
                    // Bit d of the week code marks weekday d, so a code of 5 (binary 101) gives
                    // the index "0,2" and the names of days 0 and 2.
                    if ((alarm.getWeekCode() & (1 << day)) != 0) {
                        index.append(index.length() == 0 ? "" : ",").append(day);
                        week.append(DateUtil.getWeek(mContext, day)).append(" ");
                    }
                }
                // Ids start at 1, one above the watch's 0-based index, and updateAlarm later
                // splits the index string back into bits.
                alarms.add(new AlarmEntity((long) alarm.getIndex() + 1, time.getTimeInMillis(), index.toString(), week.toString().trim(), alarm.isOpen()));
            }
            // Deleting before inserting drops any stored alarm the watch did not report.
            DbManager.getDaoSession().getAlarmEntityDao().deleteAll();
            DbManager.getDaoSession().getAlarmEntityDao().insertOrReplaceInTx(alarms);
            EventBus.getDefault().post(new AlarmEvent(C.ALARM_NOTIFY_DATA));
        }

        @Override
        public void OnLiftWristParaCallback(int startHour, int endHour, boolean isOn) {
            SharedPreferencesUtil.getInstance().setWristLight(isOn);
        }

        /** Every big-data request has been answered: a running sync is complete. */
        @Override
        public void OnClearLoop() {
            // Only a sync started by syncData posts the event; other loops end without one. The
            // posted list holds seven entries, 0 to 6.
            if (mSyncing) {
                mSyncing = false;
                EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS, new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6))));
            }
        }

        @Override
        public void empty(String cmdId) {
        }

        @Override
        public void failed(String msg) {
            LogUtils.d("Fission", "failed: " + msg);
        }
    };

    /** Sends the alarms stored in the app: five records, the unused ones switched off. */
    public void updateAlarm() {
        List<AlarmEntity> entities = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        List<LBAlarm> alarms = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Only the first five stored alarms are sent, and slot i carries stored alarm i.
            if (i < entities.size()) {
                AlarmEntity entity = entities.get(i);
                int weekCode = 0;
                // Rebuilds the week code from the index string, so "0,2" gives 1|4 = 5; empty
                // pieces are skipped.
                for (String day : entity.getWeekIndex().split(",")) {
                    if (!day.isEmpty()) {
                        weekCode |= 1 << Integer.parseInt(day.trim());
                    }
                }
                alarms.add(new LBAlarm(i, 1, entity.getOpen(), entity.getTime(), weekCode));
            } else {
                // Unused slots go out with 0 as their second value, switched off, with the current
                // time and no days.
                alarms.add(new LBAlarm(i, 0, false, System.currentTimeMillis(), 0));
            }
        }
        AnyWear.setTimingInfo(alarms, LOGGED);
    }

    public void getAlarmClockParam() {
        AnyWear.getAlarm();
    }

    public void findDevice() {
        AnyWear.findDevice(LOGGED);
    }

    public void takePicture(boolean open) {
        AnyWear.cameraModel(LOGGED, open);
    }

    public void sendNotification(int type, String content, String name) {
        // The time is sent in epoch seconds. With no name, the type number is sent as the name, so
        // type 3 becomes "3".
        AnyWear.setAppsMess(new com.vellario.wear.sdk.ifs.OnAppsMessCallback() {
            @Override
            public void success() {
                LogUtils.d("Fission", "notification pushed");
            }

            @Override
            public void failed(String msg) {
            }
        }, System.currentTimeMillis() / 1000, type, 0, name == null || name.isEmpty() ? String.valueOf(type) : name, content);
    }

    /** A call: ringing (mode 2) shows the caller; hanging up tells the watch to stop ringing. */
    public void callNotification(String content, boolean hangUp, int mode, String number) {
        // Hanging up sends only the number; content and mode are used only for a ringing call.
        if (hangUp) {
            AnyWear.rejectCallByPhone(new OnBooleanCallback() {
                @Override
                public void success(boolean p) {
                }

                @Override
                public void failed(String msg) {
                }
            }, number);
        } else {
            AnyWear.callData(mode, content, number, LOGGED);
        }
    }

    private static int minutes(Calendar c) {
        // Minutes since midnight, so 22:30 gives 1350; the date part is ignored.
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    public void sitRemind(Calendar start, Calendar end, int interval) {
        // The switch is read from preferences, so it must be saved before this runs. The other
        // reminders below do the same, each with its own argument order.
        AnyWear.setSedentaryPara(SharedPreferencesUtil.getInstance().isSitting(), minutes(start), minutes(end), interval, 0, LOGGED);
    }

    public void drinkWaterRemind(Calendar start, Calendar end, int interval) {
        AnyWear.setDrinkWaterPara(minutes(start), minutes(end), interval, SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), LOGGED);
    }

    public void dnd(Calendar start, Calendar end) {
        AnyWear.setNotDisturbPara(SharedPreferencesUtil.getInstance().isDndRemind(), minutes(start), minutes(end), LOGGED);
    }

    public void healthMonitor(Calendar start, Calendar end, int interval) {
        AnyWear.setHrCheckPara(SharedPreferencesUtil.getInstance().isHealthRemind(), minutes(start), minutes(end), interval, LOGGED);
    }

    public void wristLighting(Calendar start, Calendar end) {
        AnyWear.setLiftWristPara(SharedPreferencesUtil.getInstance().isWristLight(), minutes(start), minutes(end), LOGGED);
    }

    public void restoreFactory(Callback callback) {
        // Unlike the logged requests, the result reaches the caller: success or failure each runs
        // one callback method.
        AnyWear.restoreFactory(new OnBooleanEmptyCallback() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void failed(String msg) {
                callback.onFail();
            }
        });
    }

    /** The watch's language: 0 Chinese, 1 English, as the phone's. */
    public void setLanguage() {
        AnyWear.setLang(DateUtil.isChinese() ? 0 : 1, LOGGED_STRING);
    }

    public void setSingleWeather(int temp, int max, int min, int weatherId, String city) {
        AnyWear.setSingleWeather(0, weatherId, max, temp, city, LOGGED);
    }

    public void otherSetting(Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Sends three separate requests, each logged on its own; the unit flag is 0 only for a
        // "km" label.
        AnyWear.setTimeModel(LOGGED_STRING, sp.is24TimeStyle());
        AnyWear.setUnit(LOGGED_STRING, "km".equals(sp.getLabelDistance()) ? 0 : 1);
        AnyWear.setTemType(sp.isCentigradeUnit(), LOGGED);
    }

    public void setFemalePhysiology(Calendar start, int length, int period, int tipsWay, int advanceDay, int remindType, int remindTimeMin) {
        AnyWear.setFemalePhysiologys(length, period, tipsWay, advanceDay, start, remindType, remindTimeMin,
                SharedPreferencesUtil.getInstance().isMenstrualRemind(), LOGGED);
    }

    /**
     * The watch's protocol has a version check but no file transfer: the watch is asked whether
     * it takes the file's version, and a refusal ends the upgrade.
     */
    public void startDfuFission(Context context, File file, boolean isFirmwareUpgrade) {
        int type = isFirmwareUpgrade ? C.SYNC_FIRMWARE : C.SYNC_DIAL;
        // A missing path, or one that is not a file, posts the failure at once and never reaches
        // the watch.
        if (file == null || !file.isFile()) {
            EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_dfu_error_file_not_exist));
            return;
        }
        AnyWear.checkOTA(file.getName(), new com.vellario.wear.sdk.ifs.OnCheckOtaCallback() {
            @Override
            public void success(String answer) {
                EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_update_fail));
            }

            @Override
            public void failed(String msg) {
                EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_update_fail));
            }
        });
    }

    public void nowMusicInfo(boolean playing, String music, int maxVolume) {
        // The title is sent first, then the play state as 1 for playing and 0 otherwise.
        AnyWear.struMusicCont("", music, 0, "", "", LOGGED);
        AnyWear.musicControl(null, playing ? 1 : 0);
    }

    public void setWristTime() {
        // The screen time is read from preferences.
        AnyWear.setWristTime(SharedPreferencesUtil.getInstance().getScreenTime(), LOGGED);
    }

    /** Live data from the watch (steps, distance, calories) while the app is in front. */
    public void controlStream(boolean open) {
        // The listener is installed whether open is true or false; open only goes to setDataStream
        // below.
        AnyWear.setOnStreamListener((number, hr, level, step, distance, calorie) -> {
            // today's totals (metres, kcal), kept as the home screen reads today: one row a day,
            // the newest, updated by each report
            long now = System.currentTimeMillis();
            // Looks up the newest row whose time falls between today's hour 0 and hour 24 and
            // reuses it, so the day keeps one row. If there is none, a new row is started.
            WatchTotalEntity total = DbManager.getDaoSession().getWatchTotalEntityDao().queryBuilder()
                    .where(WatchTotalEntityDao.Properties.Time.between(DateUtil.getHourTime(now, 0), DateUtil.getHourTime(now, 24)))
                    .orderDesc(WatchTotalEntityDao.Properties.Id).limit(1).unique();
            total = total != null ? total : new WatchTotalEntity();
            total.setTime(now);
            total.setSteps(step);
            total.setDistance(distance);
            // The row stores the calories times 1000, while the event gets them as received. The
            // event gets the distance divided by 1000, so 1500 becomes 1.5.
            total.setCalorie(calorie * 1000f);
            // The step count is also kept in preferences for readers outside the database.
            SharedPreferencesUtil.getInstance().setNowStep(step);
            DbManager.getDaoSession().getWatchTotalEntityDao().save(total);
            EventBus.getDefault().post(new HealthDataEvent(step, distance / 1000f, calorie));
        });
        // open switches the watch's stream on or off, and the answers to this request are ignored.
        AnyWear.setDataStream(new OnIntDataStreamCallback() {
            @Override
            public void success(boolean isRecover, int newVersion) {
            }

            @Override
            public void failed(String msg) {
            }
        }, open, 1);
    }
}
