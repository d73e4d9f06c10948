package com.lw.commonsdk.sdk;

import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.event.DeviceEvent;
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
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * What the watches of sdk types 3, 4 and 6 report through their makers' SDKs, posted as the
 * events the other types post, and their records stored in the rows the TB and Fission paths
 * store. Records: steps {time, steps}, heart {time, bpm}, sleep {start, end, status}, sport
 * {start, seconds, type, steps, kcal, metres}, spo2 {time, percent}, pressure {time, systolic,
 * diastolic}; times in ms.
 */
final class MakerWatch {
    static final String[] KINDS = {"steps", "sport", "heart", "sleep", "spo2", "pressure"};
    /** The home card that each kind reloads. */
    private static final int[] CARDS = {0, 1, 2, 3, 5, 6};

    private MakerWatch() {
    }

    /** A report of the watch: "connected", "battery", "version", "languages" or "press" (C.RECEIVE_*). */
    static void report(String what, Object value) {
        switch (what) {
            case "connected":
                // a link the app closed itself is already state 2
                if ((Boolean) value || SharedPreferencesUtil.getInstance().getConnectState() != C.DISCONNECT) {
                    SdkManager.getInstance().initConnectionState((Boolean) value ? 1 : 2);
                }
                break;
            case "battery":
                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_BATTERY, true, false, (Integer) value));
                break;
            case "version":
                // the model number and the version; ZH and CoolHot are known by that number
                String[] version = (String[]) value;
                if (SharedPreferencesUtil.getInstance().getSdkType() != C.MOY_SDK) {
                    SharedPreferencesUtil.getInstance().setDeviceNum(version[0]);
                }
                EventBus.getDefault().post(new DeviceEvent(10, 0, version[1]));
                break;
            case "languages":
                List<LanguageModel> languages = new ArrayList<>();
                for (String language : (String[]) value) {
                    languages.add(new LanguageModel(languages.size(), language, false));
                }
                EventBus.getDefault().post(languages);
                break;
            default:
                int action = (Integer) value;
                if (action == C.RECEIVE_FIND_PHONE) {
                    LinWearUtil.findPhone();
                } else if (action == C.RECEIVE_END_CALL) {
                    LinWearUtil.endCall();
                } else if (action == C.RECEIVE_TAKE_PICTURE) {
                    EventBus.getDefault().post(new ReceiveEvent(C.RECEIVE_TAKE_PICTURE));
                } else {
                    LinWearUtil.musicControl(action);
                }
                break;
        }
    }

    /** Stores the new records of the kinds the watch holds (of day days back, or all when day is -1) and reloads their cards. */
    static void sync(Function<String, List<long[]>> watch, int day, String... kinds) {
        List<Integer> cards = new ArrayList<>();
        for (String kind : kinds) {
            if (store(kind, watch.apply(kind), day) > 0) {
                cards.add(CARDS[Arrays.asList(KINDS).indexOf(kind)]);
            }
        }
        EventBus.getDefault().post(new SyncDataEvent(cards.isEmpty() ? 0 : 1, cards));
    }

    private static int store(String kind, List<long[]> records, int day) {
        DaoSession session = DbManager.getDaoSession();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        int firm = sp.getSdkType();
        String name = sp.getConnectName();
        String mac = sp.getBluetoothAddress();
        AbstractDao<?, ?>[] daos = {session.getStepEntityDao(), session.getSportEntityDao(), session.getHeartDateEntityDao(),
                session.getSleepEntityDao(), session.getBloodOxygenEntityDao(), session.getBloodPressureEntityDao()};
        long last = FissionSdk.latest(daos[Arrays.asList(KINDS).indexOf(kind)]);
        long dayTime = System.currentTimeMillis() - day * 86400000L;
        String height = sp.getUserHeight();
        String weight = sp.getUserWeight();
        float stepLength = StepsUtil.getStepLength(Float.parseFloat(height.substring(0, height.length() - 2)), sp.getUserSex() == C.SEX_MAN);
        float weightKg = Float.parseFloat(weight.substring(0, weight.length() - 2));
        int stored = 0;
        // a night is one row dated by its end; a span that starts where it ended goes on with it
        SleepEntity night = kind.equals("sleep") ? session.getSleepEntityDao().queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).unique() : null;
        for (long[] r : records) {
            if ((kind.equals("sleep") ? r[1] : r[0]) <= last || (day >= 0 && (r[0] < DateUtil.getHourTime(dayTime, 0) || r[0] >= DateUtil.getHourTime(dayTime, 24)))) {
                continue;
            }
            stored++;
            switch (kind) {
                case "steps":
                    float km = StepsUtil.step2Km((int) r[1], stepLength);
                    session.getStepEntityDao().insert(new StepEntity(null, r[0], (int) r[1], km, StepsUtil.km2Calories(km, weightKg), firm, name, mac));
                    break;
                case "sport":
                    session.getSportEntityDao().insert(new SportEntity(null, (int) r[2], r[0], r[5] / 1000f, r[4], (int) r[3], (int) r[1], firm, name, mac));
                    break;
                case "heart":
                    session.getHeartDateEntityDao().insert(new HeartDateEntity(null, r[0], (int) r[1], firm, name, mac));
                    break;
                case "sleep":
                    if (night == null || night.getTime() != r[0]) {
                        night = new SleepEntity(null, r[1], firm, name, mac);
                        session.getSleepEntityDao().insert(night);
                    } else {
                        night.setTime(r[1]);
                        session.getSleepEntityDao().update(night);
                    }
                    session.getSleepStateEntityDao().insert(new SleepStateEntity(null, night.getId(), (int) r[2], r[0], r[1]));
                    night.resetState();
                    break;
                case "spo2":
                    session.getBloodOxygenEntityDao().insert(new BloodOxygenEntity(null, r[0], (int) r[1], firm, name, mac));
                    break;
                default:
                    session.getBloodPressureEntityDao().insert(new BloodPressureEntity(null, r[0], (int) r[2], (int) r[1], firm, name, mac));
                    break;
            }
        }
        if (kind.equals("steps")) {
            // today's total, which the steps ring and card read: distance in metres, kcal * 1000
            int today = 0;
            for (long[] r : records) {
                today += DateUtil.isToday(r[0]) ? (int) r[1] : 0;
            }
            float km = StepsUtil.step2Km(today, stepLength);
            sp.setNowStep(today);
            session.getWatchTotalEntityDao().insert(new WatchTotalEntity(null, System.currentTimeMillis(), today, km * 1000f,
                    StepsUtil.km2Calories(km, weightKg) * 1000f, 0, 0, 0, firm, name, mac));
        }
        return stored;
    }

    /** A time of day as the watch takes it. */
    static String time(Calendar c) {
        return DateUtil.format(c.getTimeInMillis(), 4);
    }

    /** The alarms as the watch takes them: time (ms), week days, on. */
    static Object[] alarms() {
        List<Object> alarms = new ArrayList<>();
        for (AlarmEntity alarm : DbManager.getDaoSession().getAlarmEntityDao().loadAll()) {
            alarms.add(new Object[]{alarm.getTime(), alarm.getWeekIndex(), alarm.getOpen()});
        }
        return alarms.toArray();
    }

    /** Progress of a file the watch takes, as ProgressEvents of the type (1 face, 2 firmware). */
    static IntConsumer progress(int type) {
        return percent -> EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, percent));
    }

    /** The end of a file transfer: success, or failure with its message. */
    static Consumer<Boolean> done(int type) {
        return taken -> EventBus.getDefault().post(taken ? new ProgressEvent(type, C.SUCCESS_CODE, 0) : new ProgressEvent(type, C.FAIL_CODE, R.string.public_update_fail));
    }
}
