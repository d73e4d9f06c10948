/*
 * Connects the app to a wristband through WristbandManager. Each public method either pushes a
 * setting built from preferences, the database or its arguments to the watch, or pulls data from
 * the watch into greenDAO tables and SharedPreferences. Results reach the UI as EventBus events
 * (sync, alarm, device, progress, refresh) rather than as return values, and most watch calls are
 * RxJava streams observed on the Android main thread. syncData dedupes each health series against
 * the newest stored row, and the dial path renders bitmaps with Glide, writes a dial file and
 * hands it to startDfu. One shared instance holds the subscriptions of long-lived streams, and
 * dispose() cancels four of them.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmetor.wristband2.WristbandManager;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.HandWashingReminderConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotDisturbConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SleepItemData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.SportItem;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TodayTotalData;
import com.garmetor.wristband2.bean.weather.WeatherForecast;
import com.garmetor.wristband2.bean.weather.WeatherToday;
import com.garmetor.wristband2.dfu.DfuCallback;
import com.garmetor.wristband2.dfu.DfuManager;
import com.garmetor.wristband2.dial.DialDrawer;
import com.garmetor.wristband2.dial.DialWriter;
import com.garmetor.wristband2.packet.SyncDataParser;
import com.garmetor.wristband2.utils.Utils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TbSdk {
    /**
     * Lazily created shared instance; getInstance is the only place that assigns it.
     */
    private static TbSdk mTbSdk;

    /**
     * Subscription of the last alarm-list push from updateAlarm; dispose() cancels it.
     */
    private Disposable mUpdateAlarmDisposable;
    /**
     * Connection-state subscription; addConnectorListener disposes the old one before storing a
     * new one, and dispose() cancels it too.
     */
    private Disposable mStateDisposable;
    /**
     * Subscription of the last alarm fetch started by getAlarm.
     */
    private Disposable mRequestAlarmDisposable;
    /**
     * Subscription to messages sent by the watch, set up in receiveMessage; dispose() cancels it.
     */
    private Disposable mReceiveInfoDisposable;
    /**
     * Subscription of the last push made by sendNotification.
     */
    private Disposable mNotificationDisposable;

    /**
     * Notification object created on first use by sendNotification and reused by every later call,
     * which overwrites its type for the listed kinds and always overwrites its content.
     */
    private WristbandNotification mWristbandNotification;
    /**
     * Subscription of the dial build pipeline in startCreateDial; the same field is handed to
     * DialWriter.execute, and dispose() cancels it.
     */
    private Disposable mCreateDialDisposable;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test keeps two threads that both passed the outer test from creating two instances.
     */
    public static TbSdk getInstance(){
        if (mTbSdk==null){
            synchronized (TbSdk.class){
                if (mTbSdk==null){
                    mTbSdk = new TbSdk();
                }
            }
        }
        return mTbSdk;
    }

    /**
     * 同步数据
     * @param manager
     * @param deviceFirm
     * @param deviceName
     * @param deviceMac
     */
    public void syncData(WristbandManager manager,int deviceFirm,String deviceName,String deviceMac){
        // Collects one C.MAIN_* marker for each handled data type so the UI knows which sections
        // to refresh. The same list goes out with both the success and the failure SyncDataEvent,
        // so after a failure it holds only the types handled before the error. A type that arrives
        // in several packets adds its marker several times.
        List<Integer> data=new ArrayList<>();
        // Each raw packet is handled on the io scheduler in arrival order. The true flag delays an
        // error from the watch stream until the packets already received have been handled. Every
        // branch writes to the database synchronously and then returns a completed Completable.
        manager.syncData().observeOn(Schedulers.io(),true).flatMapCompletable(syncDataRaw -> {
            LogUtils.d("clx","syncDataRaw:"+syncDataRaw.getDataType());
            // Type 1 is step data. Its records are saved one by one, without the newest-timestamp
            // check that the other types use.
            if (syncDataRaw.getDataType()==1){
                LogUtils.d("步数");
                List<StepData> stepData = SyncDataParser.parserStepData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
                if (stepData!=null&&stepData.size()>0){
                    // If the firmware reports its own distance and calories per record, they are
                    // stored as they are. Otherwise both values are computed on the phone from the
                    // stored user profile.
                    if (syncDataRaw.getConfig().getWristbandVersion().isExtStepExtra()){
                        for (StepData stepDatum : stepData) {
                            DbManager.getDaoSession().getStepEntityDao().save(new StepEntity(null,stepDatum.getTimeStamp(),
                                    stepDatum.getStep(),stepDatum.getDistance(),stepDatum.getCalories(),deviceFirm,deviceName,deviceMac));
                        }
                    }else {
                        // The last two characters of the stored height are cut off before parsing,
                        // so the value must end in exactly two non-numeric characters or
                        // parseFloat throws and the whole sync fails. The step length is derived
                        // once for the whole batch from height and sex.
                        String userHeight = SharedPreferencesUtil.getInstance().getUserHeight();
                        float height = Float.parseFloat(userHeight.substring(0, userHeight.length() - 2));
                        float stepLength = StepsUtil.getStepLength(height, SharedPreferencesUtil.getInstance().getUserSex()==C.SEX_MAN);
                        String userWeight = SharedPreferencesUtil.getInstance().getUserWeight();
                        for (StepData stepDatum : stepData) {
                            // Weight is parsed again for every record by cutting off as many
                            // trailing characters as the weight label has. With a two-character
                            // label, a stored value of 60 followed by that label parses as 60.
                            float weight = Float.parseFloat(userWeight.substring(0, userWeight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
                            // The distance comes from the steps and the step length, the calories
                            // from that distance and the weight.
                            float km = StepsUtil.step2Km(stepDatum.getStep(), stepLength);
                            // A null id makes greenDAO's save insert a new row rather than update
                            // one.
                            DbManager.getDaoSession().getStepEntityDao().save(new StepEntity(null,stepDatum.getTimeStamp(),
                                    stepDatum.getStep(),km,
                                    StepsUtil.km2Calories(km,weight),deviceFirm,deviceName,deviceMac));
                        }
                    }
                }
            }else if (syncDataRaw.getDataType()==16){
                //解析运动数据
                data.add(C.MAIN_SPORT);
                // Type 16 is workout data. Only workouts newer than the newest stored one are
                // inserted.
                List<SportData> sportData = SyncDataParser.parserSportData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
                SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                // The cut-off is the time of the newest stored workout; with an empty table it
                // stays 0 and every parsed workout is taken.
                SportEntity entity = sportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
                long timestamp=0;
                if (entity!=null){
                    timestamp=entity.getTime();
                }
                if (sportData!=null){
                    for (SportData sport : sportData) {
                        // Skips workouts at or before the cut-off, so syncing the same records
                        // again does not duplicate them. For example, with a stored newest time of
                        // 1000, records at 900 and 1000 are skipped and one at 1001 is kept.
                        if (sport.getTimeStamp()<=timestamp){
                            continue;
                        }
                        SportEntity sportEntity=new SportEntity();
                        sportEntity.setId(null);
                        LogUtils.d("clx","-----运动类型："+sport.getSportType());
                        int type;
                        // Distance defaults to zero and is copied from the watch only in the run,
                        // indoor run, walk and mountain cases below.
                        sportEntity.setDistance(0.00f);
                        // 手表运动类型映射为本地运动类型
                        switch (sport.getSportType()){
                            case 1:
                                type=C.SPORT_RIDI;
                                break;
                            case 5:
                                sportEntity.setDistance(sport.getDistance());
                                type=C.SPORT_RUN;
                                break;
                            case 9:
                                sportEntity.setDistance(sport.getDistance());
                                type=C.SPORT_INDOOR_RUN;
                                break;
                            case 13:
                                sportEntity.setDistance(sport.getDistance());
                                type=C.SPORT_WALK;
                                break;
                            case 17:
                                sportEntity.setDistance(sport.getDistance());
                                type=C.SPORT_MOUNTAIN;
                                break;
                            case 21:
                                type=C.SPORT_BB;
                                break;
                            case 25:
                                type=C.SPORT_SWIM;
                                break;
                            case 29:
                                type=C.SPORT_BADMINTON;
                                break;
                            case 33:
                                type=C.SPORT_FB;
                                break;
                            case 37:
                                type=C.SPORT_ELLIPTICAL_TRAINER;
                                break;
                            case 41:
                                type=C.SPORT_YOGA;
                                break;
                            case 45:
                                type=C.SPORT_PING_PONG;
                                break;
                            case 49:
                                type=C.SPORT_ROPE_SKIPPING;
                                break;
                            case 53:
                                type=C.SPORT_ROWING_MACHINE;
                                break;
                            case 57:
                                type=C.SPORT_INDOOR_RIDI;
                                break;
                            case 65:
                                type=C.SPORT_FREE;
                                break;
                            case 73:
                                type=C.SPORT_BASEBALL;
                                break;
                            case 81:
                                type=C.SPORT_CRICKET;
                                break;
                            case 89:
                                type=C.SPORT_STRENGTH_TRAINING;
                                break;
                            // Any watch type not listed, such as 2 or 61, is stored as an outdoor
                            // run with zero distance.
                            default:
                                type=C.SPORT_RUN;
                                break;
                        }

                        sportEntity.setType(type);
                        sportEntity.setTime(sport.getTimeStamp());
                        LogUtils.d("getDistance:"+sport.getDistance());
                        sportEntity.setCalories(sport.getCalories());
                        sportEntity.setSteps(sport.getSteps());
                        sportEntity.setDuration(sport.getDuration());
                        // insertOrReplace returns the id of the new row, and that id becomes the
                        // parent key of every detail row built below.
                        Long insert = sportEntityDao.insertOrReplace(sportEntity);
                        List<SportDetailsEntity> list=new ArrayList<>();
                        // Each item of the workout becomes one detail row, and saveInTx writes
                        // them all in one transaction.
                        for (SportItem sportItem : sport.getItems()) {
                            list.add(new SportDetailsEntity(null,insert,sportItem.getCalories(),sportItem.getDistance(),
                                    sportItem.getDuration(),sportItem.getHeartRate(),sportItem.getSteps()));
                        }
                        DbManager.getDaoSession().getSportDetailsEntityDao().saveInTx(list);
                    }
                }
            }else if (syncDataRaw.getDataType()==3){
                //心率
                data.add(C.MAIN_HEART_RATE);
                // Type 3 is heart-rate samples, deduplicated against the time of the newest stored
                // sample.
                List<HeartRateData> heartRateData = SyncDataParser.parserHeartRateData(syncDataRaw.getDatas());
                HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
                HeartDateEntity heartDateEntity = heartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
                long timestamp=0;
                if (heartDateEntity!=null){
                    timestamp=heartDateEntity.getTime();
                }
                List<HeartDateEntity> heartDateEntities=new ArrayList<>();
                if (heartRateData!=null&&heartRateData.size()>0){
                    LogUtils.d("心率数据");
                    for (HeartRateData heartRateData1 : heartRateData) {
                        if (heartRateData1.getTimeStamp()<=timestamp){
                            continue;
                        }
                        heartDateEntities.add(new HeartDateEntity(null,heartRateData1.getTimeStamp(),heartRateData1.getHeartRate(),deviceFirm,deviceName,deviceMac));
                    }
                }
                // The transaction is skipped when no sample arrived or every sample was already
                // stored.
                if (heartDateEntities.size()>0){
                    heartDateEntityDao.saveInTx(heartDateEntities);
                }
            }else if (syncDataRaw.getDataType()==2){
                //睡眠
                List<SleepData> sleepData = SyncDataParser.parserSleepData(syncDataRaw.getDatas(),syncDataRaw.getConfig());
                // Type 2 is sleep. Each new night becomes one parent row, plus one state row for
                // each of its segments.
                SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
                SleepEntity sleepEntity = sleepEntityDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).build().unique();
                long timestamp=0;
                if (sleepEntity!=null){
                    timestamp=sleepEntity.getTime();
                }
                // The sleep marker is added before the parsed result is checked, so the UI
                // refreshes sleep even when nothing new was stored.
                data.add(C.MAIN_SLEEP);
                if (sleepData!=null&&sleepData.size()>0){
                    for (SleepData night : sleepData) {
                        LogUtils.d("clx","睡眠数据生成时间："+ DateUtil.format(night.getTimeStamp(),1)+"\n数据库最后一条数据时间："+DateUtil.format(timestamp,1));
                        // Records at or before the newest stored night were saved by an earlier sync.
                        if (night.getTimeStamp()<=timestamp){
                            continue;
                        }
                        SleepEntity sleepEntity1 = new SleepEntity(null,night.getTimeStamp(),deviceFirm,deviceName,deviceMac);
                        // The returned row id links each segment's state row to this night.
                        Long insert = DbManager.getDaoSession().getSleepEntityDao().insertOrReplace(sleepEntity1);
                        for (SleepItemData item : night.getItems()) {
                            LogUtils.d("clx","睡眠开始时间："+DateUtil.format(item.getStartTime(),1)+"\n睡眠结束时间："+DateUtil.format(item.getEndTime(),1)+"\n睡眠状态："+item.getStatus());
                            // Segments are saved one at a time, each as its own write, rather than
                            // in one transaction.
                            DbManager.getDaoSession().getSleepStateEntityDao().save(new SleepStateEntity(null,insert,item.getStatus(),item.getStartTime(),item.getEndTime()));
                        }
                    }
                }
            }else if (syncDataRaw.getDataType()==5){
                //血压
                if (deviceName.contains("XINJI-C2")){
                    // Devices whose name contains this string skip blood pressure entirely, and no
                    // refresh marker is added for them.
                    return Completable.complete();
                }
                data.add(C.MAIN_BLOOD_PRESSURE);
                List<BloodPressureData> bloodPressureData = SyncDataParser.parserBloodPressureData(syncDataRaw.getDatas());
                BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                // The cut-off time comes from the row with the highest id, not from the row with
                // the latest time as for workouts, heart rate and sleep.
                BloodPressureEntity unique = bloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
                long timestamp=0;
                if (unique!=null){
                    timestamp=unique.getTime();
                }
                List<BloodPressureEntity>list=new ArrayList<>();
                if (bloodPressureData!=null&&bloodPressureData.size()>0){
                    LogUtils.d("血压数据");
                    for (BloodPressureData bloodPressureDatum : bloodPressureData) {
                        if (bloodPressureDatum.getTimeStamp()<=timestamp){
                            continue;
                        }
                        list.add(new BloodPressureEntity(null,bloodPressureDatum.getTimeStamp(),
                                bloodPressureDatum.getDbp(),bloodPressureDatum.getSbp(),deviceFirm,deviceName,deviceMac));
                    }
                    // saveInTx runs whenever records arrived, even if all of them were skipped and
                    // the list is empty.
                    bloodPressureEntityDao.saveInTx(list);
                }
            }else if (syncDataRaw.getDataType()==4){
                //血氧
                List<OxygenData> oxygenData = SyncDataParser.parserOxygenData(syncDataRaw.getDatas());
                // Type 4 is blood oxygen. As with blood pressure, the cut-off is the time of the
                // row with the highest id.
                BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                BloodOxygenEntity entity = bloodOxygenEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
                List<BloodOxygenEntity>list=new ArrayList<>();
                long timestamp=0;
                if (entity!=null){
                    timestamp=entity.getTime();
                }
                data.add(C.MAIN_SPO);
                if (oxygenData!=null&&oxygenData.size()>0){
                    LogUtils.d("血氧数据");
                    for (OxygenData oxygenDatum : oxygenData) {
                        if (oxygenDatum.getTimeStamp()<=timestamp){
                            continue;
                        }
                        list.add(new BloodOxygenEntity(null,oxygenDatum.getTimeStamp(),oxygenDatum.getOxygen(),deviceFirm,deviceName,deviceMac));
                    }
                    bloodOxygenEntityDao.saveInTx(list);
                }
            }
            else if (syncDataRaw.getDataType()==-1){
                // Type -1 carries the day's totals and marks the steps section for refresh.
                data.add(C.MAIN_STEPS);
                //总数据
                LogUtils.d("总数据");
                TodayTotalData totalData = SyncDataParser.parserTotalData(syncDataRaw.getDatas());
                if (totalData!=null){
                    LogUtils.d("Distance:"+totalData.getDistance()+"Calorie："+totalData.getCalorie());
                    // Every sync stores a new totals row because the id is null. The step count is
                    // also written to preferences as the current step count.
                    WatchTotalEntity watchTotalEntity=new WatchTotalEntity();
                    watchTotalEntity.setId(null);
                    watchTotalEntity.setTime(totalData.getTimeStamp());
                    watchTotalEntity.setSteps(totalData.getStep());
                    watchTotalEntity.setCalorie(totalData.getCalorie());
                    watchTotalEntity.setDistance(totalData.getDistance());
                    watchTotalEntity.setAvgHeartRate(totalData.getHeartRate());
                    watchTotalEntity.setDeepSleep(totalData.getDeepSleep());
                    watchTotalEntity.setLightSleep(totalData.getLightSleep());
                    SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
                    DbManager.getDaoSession().getWatchTotalEntityDao().save(watchTotalEntity);
                }
            }
            // Data types not handled above are ignored without error.
            return Completable.complete();
        }).subscribe(() -> {
            // Runs once the watch stream completes and every packet has been handled.
            EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS,data));
            LogUtils.d("同步数据成功...");
        }, throwable -> {
            // Failure posts the same marker list, which holds whatever was processed before the
            // error.
            EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_FAIL,data));
            LogUtils.d("同步数据失败"+throwable.toString()+throwable.getMessage());
        });

    }

    /**
     * 设备闹钟
     * @param wristbandManager
     */
    public void updateAlarm(WristbandManager wristbandManager) {
        // Sends the whole alarm table to the watch as one list, built row by row.
        List<AlarmEntity> alarmEntities = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        List<WristbandAlarm> alarmList = new ArrayList<>();
        for (AlarmEntity alarmEntity : alarmEntities) {
            WristbandAlarm alarm = new WristbandAlarm();
            // The database id becomes the watch alarm id. Parsing it through a string throws
            // NumberFormatException if the id is outside the int range.
            alarm.setAlarmId(Integer.parseInt(String.valueOf(alarmEntity.getId())));//闹钟ID
            alarm.setEnable(alarmEntity.getOpen());//闹钟开关
            int repeatBit = 0x00;
            // weekIndex is a comma-separated list of day numbers from 0 to 6. A null or empty
            // string leaves repeat at 0, with no repeat bits set.
            if (!StringUtils.isEmpty(alarmEntity.getWeekIndex())) {
                String[] split = alarmEntity.getWeekIndex().split(",");
                for (int i = 0; i < split.length; i++) {
                    // Day 0 maps to bit index 6, and days 1 to 6 map to indexes 0 to 5. For
                    // example, "0,2" sets indexes 6 and 1, which getAlarm maps back the other way.
                    int day=Integer.parseInt(split[i])==0?6:Integer.parseInt(split[i])-1;
                    repeatBit = WristbandAlarm.setRepeatEnableIndex(repeatBit, day, true);
                }
                LogUtils.d(repeatBit);
            }
            alarm.setRepeat(repeatBit);//闹钟重复
            // Only the date, hour and minute are sent, so seconds are dropped.
            Calendar date = DateUtil.getDate(alarmEntity.getTime());//设置时间
            alarm.setYear(date.get(Calendar.YEAR));
            // The month is Calendar's zero-based value, and getAlarm passes it back to
            // Calendar.set unchanged, so the round trip is consistent.
            alarm.setMonth(date.get(Calendar.MONTH));
            alarm.setDay(date.get(Calendar.DAY_OF_MONTH));
            alarm.setHour(date.get(Calendar.HOUR_OF_DAY));
            alarm.setMinute(date.get(Calendar.MINUTE));
            alarmList.add(alarm);
            LogUtils.d("设置的闹钟时间："+DateUtil.format(date.getTimeInMillis(),1));
        }
        mUpdateAlarmDisposable = wristbandManager.setAlarmList(alarmList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtils.d("更新闹钟成功"), throwable -> LogUtils.e("更新闹钟失败...."));
    }

    /**
     * 从设备端获取闹钟
     * @param context
     * @param wristbandManager 获取闹钟列表
     */
    public void getAlarm(Context context,WristbandManager wristbandManager) {
        List<AlarmEntity> list = new ArrayList<>();
        // Fetches the watch's alarm list, makes the local table a copy of it and then tells
        // listeners to reload.
        mRequestAlarmDisposable = wristbandManager.requestAlarmList()
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wristbandAlarms -> {
                    AlarmEntityDao alarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
                    // The table is cleared before the insert, so alarms deleted on the watch also
                    // disappear locally. Because watch alarm ids become primary keys, insertInTx
                    // relies on this empty table.
                    alarmEntityDao.deleteAll();
                    for (WristbandAlarm alarm : wristbandAlarms) {
                        Calendar calendar = Calendar.getInstance();
                        StringBuilder sbIndex = new StringBuilder();
                        StringBuilder sbWeek = new StringBuilder();
                        // Repeat bit index 6 becomes day 0, and indexes 0 to 5 become days 1 to 6,
                        // the reverse of updateAlarm's mapping. sbWeek gets the localized day name
                        // of each enabled day, separated by spaces.
                        for (int i = 0; i < 7; i++) {
                            boolean enableIndex = WristbandAlarm.isRepeatEnableIndex(alarm.getRepeat(), i);
                            if (enableIndex) {
                                sbIndex.append(i==6?"0":(i+1)+",");
                                sbWeek.append(DateUtil.getWeek(context,i==6?0:i+1)).append(" ");
                            }
                            //重复设置
                        }
                        // Rebuilds the alarm time from the watch fields on a Calendar set to the
                        // current moment.
                        calendar.set(alarm.getYear(), alarm.getMonth(), alarm.getDay(), alarm.getHour(), alarm.getMinute());
                        long timeInMillis = calendar.getTimeInMillis(); //闹钟时间
                        list.add(new AlarmEntity(Long.valueOf(alarm.getAlarmId()), timeInMillis, sbIndex.toString(), sbWeek.toString(), alarm.isEnable()));
                    }
                    // An empty watch list leaves the table empty.
                    if (list.size()==0){
                        alarmEntityDao.deleteAll();
                    }else {
                        alarmEntityDao.insertInTx(list);
                    }
                    // Posted only on success. A failed fetch leaves the table as it was, because
                    // the delete runs only inside the success callback.
                    EventBus.getDefault().post(new AlarmEvent(C.ALARM_NOTIFY_DATA));
                }, throwable -> {
                    //闹钟获取失败
                    LogUtils.e("获取闹钟失败:"+throwable.getMessage());

                });
    }

    /**
     * 释放资源
     */
    public void dispose() {

        // Cancels the alarm push, message listener, connection-state and dial-build subscriptions.
        // The instance stays usable, and later calls create new subscriptions.
        if (mUpdateAlarmDisposable != null) {
            mUpdateAlarmDisposable.dispose();
        }
        if (mReceiveInfoDisposable != null) {
            mReceiveInfoDisposable.dispose();
        }
        if (mStateDisposable != null) {
            mStateDisposable.dispose();
        }
        if (mCreateDialDisposable != null) {
            mCreateDialDisposable.dispose();
        }

    }

    /**
     * 消息推送
     * @param type
     * @param content
     * @param name
     * @param wristbandManager
     */
    public void sendNotification(int type,String content,String name, WristbandManager wristbandManager) {
        // Created on the first call and reused by every later call.
        if (mWristbandNotification==null){
            mWristbandNotification=new WristbandNotification();
        }
        // Maps the app's notification kind to the watch's type byte. Kinds 10 and 12 share one
        // byte, and kinds not listed keep the type already on the object.
        switch (type) {
            case 1:
                // Only kinds 1 and 103 set a name: kind 1 uses the name argument, and kind 103
                // uses the content itself.
                mWristbandNotification.setName(name);
                mWristbandNotification.setType((byte) 4);
                break;
            case 2:
                mWristbandNotification.setType((byte) 6);
                break;
            case 3:
                mWristbandNotification.setType((byte) 5);
                break;
            case 4:
                mWristbandNotification.setType((byte) 8);
                break;
            case 5:
                mWristbandNotification.setType((byte) 7);
                break;
            case 6:
                mWristbandNotification.setType((byte) 12);
                break;
            case 7:
                mWristbandNotification.setType((byte) 10);
                break;
            case 8:
                mWristbandNotification.setType((byte) 9);
                break;
            case 9:
                mWristbandNotification.setType((byte) 13);
                break;
            case 10:
            case 12:
                mWristbandNotification.setType((byte) 17);
                break;
            case 11:
                // For kind 11, " ." is appended to the content before it is stored on the object.
                content=content+" .";
                mWristbandNotification.setType((byte) 16);
                break;
            case 13:
                mWristbandNotification.setType((byte) 14);
                break;
            case 14:
                mWristbandNotification.setType((byte) 21);
                break;
            case 15:
                mWristbandNotification.setType((byte) 19);
                break;
            case 16:
                mWristbandNotification.setType((byte) 34);
                break;
            case 17:
                mWristbandNotification.setType((byte) 33);
                break;
            case 101:
                mWristbandNotification.setType((byte) 1);
                break;
            case 102:
                mWristbandNotification.setType((byte) 3);
                break;
            case 103:
                mWristbandNotification.setName(content);
                mWristbandNotification.setType((byte) 25);
                break;
            case 19:
                mWristbandNotification.setType((byte) 18);
                break;
            case 21:
                mWristbandNotification.setType((byte) -1);
                break;
            default:
        }
        mWristbandNotification.setContent(content);
        // Nothing is sent when the watch is disconnected or the user has turned notification
        // reminders off. The shared object is still updated in both cases.
        if (wristbandManager.isConnected()&& SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            mNotificationDisposable = wristbandManager.sendWristbandNotification(mWristbandNotification)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("通知推送成功-类型："+type), throwable -> {
                        LogUtils.d("通知栏消息 推送失败");
                    });
        }
    }

    /**
     * 久坐提醒
     * @param startCalendar
     * @param endCalendar
     * @param intervalTime
     * @param wristbandManager
     */
    public void sitRemind(Calendar startCalendar, Calendar endCalendar, int intervalTime, WristbandManager wristbandManager) {
        if (wristbandManager.isConnected()) {
            SedentaryConfig sedentaryConfig = new SedentaryConfig();
            // Times are sent as minutes since midnight, so 22:30 becomes 22*60+30 = 1350.
            int start = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);//开始时间
            sedentaryConfig.setStart(start);
            int end = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);//结束时间
            sedentaryConfig.setEnd(end);
            //是否屏蔽午休时间
            sedentaryConfig.setNotDisturbEnable(SharedPreferencesUtil.getInstance().isLunchBreakRemind());
            // The enabled state is read from preferences, not from a parameter, so callers must
            // save the preference before calling.
            sedentaryConfig.setEnable(SharedPreferencesUtil.getInstance().isSitting());
            sedentaryConfig.setInterval(intervalTime);//久坐间隔时间
            Completable completable = wristbandManager.setSedentaryConfig(sedentaryConfig);
            completable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("久坐提醒成功"),
                            throwable -> LogUtils.e("久坐提醒失败"));
        }
    }

    /**
     * 喝水提醒
     * @param startCalendar
     * @param endCalendar
     * @param drinkWaterIntervalTime
     * @param wristbandManager
     */
    public void drinkWaterRemind(Calendar startCalendar, Calendar endCalendar, int drinkWaterIntervalTime, WristbandManager wristbandManager) {
        if (wristbandManager.isConnected()) {
            DrinkWaterConfig drinkWaterConfig = new DrinkWaterConfig();
            // Uses the same minutes-since-midnight encoding as sitRemind, so 08:00 gives 480.
            int start = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
            drinkWaterConfig.setStart(start);//开始时间
            int end = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
            drinkWaterConfig.setEnd(end);//结束时间
            drinkWaterConfig.setInterval(drinkWaterIntervalTime);//喝水间隔时间
            LogUtils.d("clx","喝水间隔时间："+drinkWaterIntervalTime);
            // The enabled flag is read from preferences at the time of the call.
            drinkWaterConfig.setEnable(SharedPreferencesUtil.getInstance().isDrinkWaterRemind());
            Completable completable = wristbandManager.setDrinkWaterConfig(drinkWaterConfig);
            completable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("喝水提醒成功"),
                            throwable -> LogUtils.e("喝水提醒失败"));
        }
    }

    /**
     * 洗手提醒
     * @param startCalendar
     * @param endCalendar
     * @param wristbandManager
     */
    public void handWashingRemind(Calendar startCalendar, Calendar endCalendar,int intervaltime, WristbandManager wristbandManager) {
        // Does nothing when the watch is disconnected or its firmware lacks hand-washing support,
        // the same flag that isHandWashingRemind returns.
        if (wristbandManager.isConnected() && wristbandManager.getWristbandConfig().getWristbandVersion().isExtHandWashingReminder()) {
            HandWashingReminderConfig handWashingReminderConfig = new HandWashingReminderConfig();
            int start = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
            handWashingReminderConfig.setStart(start);//开始时间
            int end = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
            handWashingReminderConfig.setEnd(end);//结束时间
            handWashingReminderConfig.setInterval(intervaltime);//间隔时间
            // Like the other reminders, the enabled state comes from preferences rather than from
            // an argument.
            handWashingReminderConfig.setEnable(SharedPreferencesUtil.getInstance().isHandWashingRemind());
            wristbandManager.setHandWashingReminderConfig(handWashingReminderConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("洗手提醒设置成功"),
                            throwable -> LogUtils.e("洗手提醒设置失败"));
        }
    }

    /**
     * 勿扰模式
     */
    public void dnd(Calendar startCalendar,Calendar endCalendar,WristbandManager wristbandManager){
        // Sends only when connected and the firmware reports do-not-disturb support.
        if (wristbandManager.isConnected() && wristbandManager.getWristbandConfig().getWristbandVersion().isExtNotDisturb()) {
            NotDisturbConfig notDisturbConfig = new NotDisturbConfig();
            // All-day mode is cleared on every push, and only the timed period follows the stored
            // preference.
            notDisturbConfig.setEnableAllDay(false);
            notDisturbConfig.setEnablePeriodTime(SharedPreferencesUtil.getInstance().isDndRemind());
            int start = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
            notDisturbConfig.setStart(start);//开始时间
            int end = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
            notDisturbConfig.setEnd(end);//结束时间
            wristbandManager.setNotDisturbConfig(notDisturbConfig).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("勿扰模式成功\nstart："+start+"end："+end),
                            throwable -> LogUtils.d("勿扰模式失败"));
        }
    }

    /**
     * 获取手表勿扰模式
     */
    public void getDnd(WristbandManager mManager){
        WristbandVersion wristbandVersion = mManager.getWristbandConfig().getWristbandVersion();
        if (mManager.isConnected() && wristbandVersion.isExtNotDisturb()) {
            // No scheduler is set, so the callback runs on whatever thread the wristband SDK emits
            // on, and errors are ignored.
            mManager.requestNotDisturbConfig().subscribe(notDisturbConfig -> {
                LogUtils.d("clx","start"+notDisturbConfig.getStart()+"end:"+notDisturbConfig.getEnd());
                boolean enableAllDay = notDisturbConfig.isEnableAllDay();
                boolean enablePeriodTime = notDisturbConfig.isEnablePeriodTime();
                // Treated as on if either the all-day or the period mode is on.
                boolean isDndOn = enableAllDay || enablePeriodTime;
                SharedPreferencesUtil.getInstance().setDndRemind(isDndOn);
                // Mirrors the state into the device settings row with id 6 and posts an event for
                // the same id, so listeners can refresh that row.
                DeviceEntity load = DbManager.getDaoSession().getDeviceEntityDao().load(6L);
                load.setNotes(isDndOn?1:0);
                DbManager.getDaoSession().getDeviceEntityDao().update(load);
                EventBus.getDefault().post(new DeviceEvent(6,isDndOn?1:0));
            }, throwable -> { });
        }
    }

    /**
     * 段时间内进行心率检测
     * @param startCalendar
     * @param endCalendar
     * @param wristbandManager
     */
    public void healthMonitor(Calendar startCalendar, Calendar endCalendar,int interval, WristbandManager wristbandManager) {
        // Unlike most setters here, this one sends without a connection check, and a failure is
        // only logged.
        HealthyConfig healthyConfig = new HealthyConfig();
        int start = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
        healthyConfig.setStart(start);//开始时间
        int end = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
        healthyConfig.setEnd(end);//结束时间
        // Enabled state comes from the stored health-reminder preference.
        healthyConfig.setEnable(SharedPreferencesUtil.getInstance().isHealthRemind());
        //间隔时间
        healthyConfig.setInterval(interval);
        wristbandManager.setHealthyConfig(healthyConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtils.d("健康检测成功："+SharedPreferencesUtil.getInstance().isHealthRemind()),
                        throwable -> LogUtils.e("心率检测失败"+throwable.toString()));
    }

    /**
     * 手表抬腕亮屏
     * @param start
     * @param end
     * @param wristbandManager
     */
    public void wristLighting(Calendar start,Calendar end,WristbandManager wristbandManager){
        if (wristbandManager.isConnected()){
            TurnWristLightingConfig config=new TurnWristLightingConfig();
            // Minutes since midnight, so 07:15 gives 435.
            int timeStart = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            config.setStart(timeStart);
            int timeEnd = end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE);
            config.setEnd(timeEnd);
            // Enabled state comes from the wrist-raise preference, which getWristLighting also
            // writes.
            config.setEnable(SharedPreferencesUtil.getInstance().isWristLight());
            wristbandManager.setTurnWristLightingConfig(config).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(()->{
                        LogUtils.d("抬腕亮屏成功");
                    }, throwable -> LogUtils.e("抬腕亮屏成功失败"));
        }
    }

    /**
     * 获取手表抬腕亮屏
     * @param mManager
     */
    public void getWristLighting(WristbandManager mManager){
        if (mManager.isConnected()){
            // Requests the full watch config but uses only its wrist-raise part. The value is
            // written to preferences and to the device row with id 8, and a DeviceEvent for id 8
            // is posted. Errors are ignored.
            mManager.requestWristbandConfig().subscribe(wristbandConfig -> {
                TurnWristLightingConfig turnWristLightingConfig = wristbandConfig.getTurnWristLightingConfig();
                SharedPreferencesUtil.getInstance().setWristLight(turnWristLightingConfig.isEnable());
                DeviceEntity deviceEntity = DbManager.getDaoSession().getDeviceEntityDao().load(8L);
                deviceEntity.setNotes(turnWristLightingConfig.isEnable()?1:0);
                DbManager.getDaoSession().getDeviceEntityDao().update(deviceEntity);
                EventBus.getDefault().post(new DeviceEvent(8,turnWristLightingConfig.isEnable()?1:0));
            }, throwable -> {});
        }
    }

    /**
     * 恢复出厂设置
     * @param manager
     */
    public void restoreFactory(Callback callback, WristbandManager manager) {
        // The callback runs only when connected; when disconnected, neither onSuccess nor onFail
        // is called.
        if (manager.isConnected()) {
            Completable completable = manager.resetWristband();
            completable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess, throwable -> callback.onFail());
        }
    }

    /**
     * 语言设置
     * @param context
     * @param manager
     */
    public void setLanguage(Context context, WristbandManager manager) {
        if (manager.isConnected()) {
            // The language code comes from the phone's system language, worked out by the SDK's
            // Utils.
            Completable completable = manager.setLanguage(Utils.getSystemLanguageType(context));
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(() ->LogUtils.d("语言设置成功"), throwable -> LogUtils.e("语言设置失败"));
        }
    }

    /**
     * 获取数据信息
     */
    public void receiveMessage(Context context,WristbandManager wristbandManager) {
        LogUtils.d("clx", "------------监听设备信息");
        // Each integer from the watch triggers an action on the phone. Codes not listed are
        // ignored, and an error ends the subscription silently.
        mReceiveInfoDisposable = wristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogUtils.d("clx", "接收手表信息：" + integer);
                    switch (integer) {
                        case 1:
                            LinWearUtil.findPhone();
                            break;
                        case 2:
                            //挂断电话
                            LinWearUtil.endCall();
                            break;
                        case 3:
                            // The camera request goes to the UI through EventBus rather than being
                            // handled here.
                            EventBus.getDefault().post(new ReceiveEvent(C.RECEIVE_TAKE_PICTURE));
                            break;
                        case 11:
                            // Codes 11 to 15 map to music control actions 3, 5, 4, 6 and 7 in that
                            // order.
                            LinWearUtil.musicControl(3);
                            break;
                        case 12:
                            LinWearUtil.musicControl(5);
                            break;
                        case 13:
                            LinWearUtil.musicControl(4);
                            break;
                        case 14:
                            LinWearUtil.musicControl(6);
                            break;
                        case 15:
                            LinWearUtil.musicControl(7);
                            break;
                        // Code 21 reads the do-not-disturb and wrist-raise settings back from the
                        // watch, so preferences, device rows and listeners follow the watch.
                        case 21:
                            //刷新勿扰模式
                            getDnd(wristbandManager);
                            //刷新抬腕亮屏
                            getWristLighting(wristbandManager);
                            break;
                        // Code 22 fetches the alarm list again, which replaces the local alarm
                        // table.
                        case 22:
                            //同步闹钟
                            getAlarm(context,wristbandManager);
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                });
    }

    /**
     * 设置用户信息
     * @param manager
     */
    public void setUserInfo(WristbandManager manager, boolean sex, int age, float height, float weight) {
        if (manager.isConnected()) {
            // Profile values are passed to the SDK as given, with no conversion or validation
            // here.
            Completable completable = manager.setUserInfo(sex, age, height, weight);
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> LogUtils.d("设置用户信息成功"), throwable -> LogUtils.e("设置用户信息失败"));
        }
    }

    /**
     * 设置运动目标
     * @param manager
     * @param step
     * @param distance
     * @param calories
     */
    public void setExerciseTarget(WristbandManager manager, int step, int distance, int calories) {
        if (manager.isConnected()) {
            // The three targets go to the SDK in one call, unchecked.
            Completable completable = manager.setExerciseTarget(step, distance, calories);
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> LogUtils.d("设置运动目标成功"), throwable -> LogUtils.e("设置运动目标失败"));
        }
    }

    /**
     * 查找设备
     * @param manager
     */
    public void findDevice(WristbandManager manager) {
        if (manager.isConnected()) {
            Completable completable = manager.findWristband();
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> LogUtils.d("查找设备成功"), throwable -> LogUtils.e("查找设备失败"));
        }
    }

    /**
     * 设置拍照状态
     * @param manager
     * @param flag
     */
    public void takePicture(WristbandManager manager,boolean flag) {
        if (manager.isConnected()) {
            // true enters camera mode on the watch and false leaves it; the success log is empty
            // when leaving.
            Completable completable = manager.setCameraStatus(flag);//是否进入拍照模式
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(() -> LogUtils.d(flag?"进入拍照成功":""), throwable -> LogUtils.d("进入拍照失败"));
        }
    }

    public void startDfu(Context context,String path, boolean isFirmwareUpgrade){
        // A new DfuManager is made for each call. Its callbacks become ProgressEvents tagged as
        // firmware or dial according to isFirmwareUpgrade.
        DfuManager dfuManager = new DfuManager(context);
        dfuManager.setDfuCallback(new DfuCallback() {
            @Override
            public void onError(int domain, int code) {
                // Falls back to a generic unknown-error message for any domain and code pair not
                // matched below.
                int msgId = R.string.public_unknown;
                if (domain == 0){//手机
                    if (code == 0){
                        msgId = R.string.public_ble_not_support;
                    }else if (code == 1){
                        msgId = R.string.public_bt_not_open;
                    }
                }else if (domain == 1){//文件
                    // In the file domain, codes 0 and 3 both mean a bad file format.
                    if (code == 0 || code == 3){
                        msgId = R.string.public_dfu_error_file_format;
                    }else if (code == 1){
                        msgId = R.string.public_dfu_error_file_not_exist;
                    }else if (code == 4){
                        msgId = R.string.public_dfu_error_file_download;
                    }
                }else if (domain == 2){//设备
                    if (code == 2){
                        msgId = R.string.public_dfu_error_low_battery;
                    }else if (code == 3){
                        msgId = R.string.public_device_disconnected;
                    }else if (code != 0){
                        msgId = R.string.public_dfu_error_enter_dfu_failed;
                    }
                }else if (domain == 3) {//扫描
                    if (code == 0){
                        msgId = R.string.public_dfu_error_scan_failed;
                    }else if (code == 1){
                        msgId = R.string.public_dfu_error_device_not_found;
                    }
                }else if (domain == 4){
                    // In domain 4, only these two codes get a specific message; any other code
                    // keeps the unknown message.
                    if (code == 2147483646 || code == 2147483645){
                        msgId = R.string.public_dfu_error_service_not_ready;
                    }
                }else {
                    // Any domain outside 0 to 4 reports a generic sync failure.
                    msgId = R.string.public_sync_fail;
                }
                // The failure event carries the string resource id where a progress value would
                // otherwise go.
                EventBus.getDefault().post(new ProgressEvent(isFirmwareUpgrade?C.SYNC_FIRMWARE:C.SYNC_DIAL, C.FAIL_CODE,msgId));
                LogUtils.d("clx","----onError:"+domain+"onError:"+code);
            }

            @Override
            public void onStateChanged(int i, boolean b) {
                LogUtils.d("clx","----onStateChanged:"+i + "onStateChanged:" +b);
            }

            @Override
            public void onProgressChanged(int i) {
                // Progress values from the manager are forwarded unchanged as loading events.
                EventBus.getDefault().post(new ProgressEvent(isFirmwareUpgrade?C.SYNC_FIRMWARE:C.SYNC_DIAL, C.LOADING_CODE,i));
            }

            @Override
            public void onSuccess() {
                // Success is posted with a value of 0.
                EventBus.getDefault().post(new ProgressEvent(isFirmwareUpgrade?C.SYNC_FIRMWARE:C.SYNC_DIAL, C.SUCCESS_CODE,0));
                LogUtils.d("clx","----onSuccess");
            }
        });

        // init runs after the callback is attached and before start receives the file path and the
        // firmware-or-dial flag.
        dfuManager.init();
        dfuManager.start(path,isFirmwareUpgrade);
    }

    /**
     * 开始表盘制作
     * @param manager
     */
    public void startCreateDial(WristbandManager manager,Context context,File file, DialCustomEntity info) {
        // When disconnected, the method posts an immediate failure event instead of building
        // anything.
        if (manager.isConnected()) {
            // fromCallable turns a missing file into an error of the stream rather than a throw here
            mCreateDialDisposable = Single.zip(Single.fromCallable(() -> file != null && file.exists() ? file.getAbsolutePath() : null),
                    prepareBitmaps(context,info),
                    (path, bitmaps) -> {
                        // bitmaps[0] is the dial background and bitmaps[1] is its preview, in the
                        // order prepareBitmaps creates them.
                        File source = new File(path);
                        DialWriter dialWriter = new DialWriter(source, bitmaps[0], bitmaps[1], info.getPosition(), false);
                        // Output goes to a copy beside the source file with a temp_ prefix, so
                        // dial.bin gives temp_dial.bin in the same folder.
                        dialWriter.setCopyFile(new File(source.getParent(),"temp_"+source.getName()));
                        dialWriter.setAutoScalePreview(true);
                        return dialWriter;
                    }).map(dialWriter -> {
                        // Writing runs on the io scheduler set below, and the returned file is
                        // what gets sent to the watch.
                        return dialWriter.execute(mCreateDialDisposable);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dialFile -> {
                        LogUtils.d("clx","------开始自定义表盘升级");
                        getInstance().startDfu(context,dialFile.getAbsolutePath(),false);
                    }, throwable -> {
                        LogUtils.d("clx","------自定义表盘升级失败"+throwable.toString());
                    });
        }else {
            EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL,C.FAIL_CODE,R.string.public_sync_dial_fail_disconnect));
        }
    }

    private Single<Bitmap[]> prepareBitmaps(Context context, DialCustomEntity info) {
        // Loads both images with Glide in parallel. Once both arrive, the background is fitted to
        // the dial shape and a preview combines background and style at the chosen position.
        return Single.zip(
                glideLoadBitmap(context,info.getBackgroundUri()),
                glideLoadBitmap(context,info.getStyleUri()),
                (background, style) -> {

                    return new Bitmap[]{
                            DialDrawer.createDialBackground(background,
                                    info.getShape(), info.getScaleType()),
                            DialDrawer.createDialPreview(background, style, info.getShape(),
                                    info.getScaleType(), info.getPosition(),
                                    800, info.getShape().width(), info.getShape().height())
                    };
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * 通过Glide加载bitmap
     */
    private Single<Bitmap> glideLoadBitmap(Context context,Uri uri) {
        // Wraps Glide's callback target in a Single that emits the loaded bitmap or fails.
        return Single.create(emitter -> {
            GlideApp.with(context)
                    .asBitmap()
                    .load(uri)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Emits the first ready bitmap, which ends the Single.
                            emitter.onSuccess(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // tryOnError skips delivery if the Single was already disposed, and
                            // the exception carries no message.
                            emitter.tryOnError(new Exception());
                        }
                    });
        });
    }

    /**
     * 是否支持洗手提醒功能
     * @param manager
     * @return
     */
    public boolean isHandWashingRemind(WristbandManager manager) {
        // Reads the capability flag from the cached config without checking the connection.
        return manager.getWristbandConfig().getWristbandVersion().isExtHandWashingReminder();
    }

    public void setWeather(WristbandManager manager, String cityName, long timestamp, int nowTemp, int highTemp, int lowTemp, int type, List<WeatherEntity.ForecastBean> forecasts) {
        WeatherToday weatherToday = new WeatherToday();
        // Today's weather type goes through getCode, and so does each forecast's type.
        weatherToday.setWeatherCode(getCode(type));
        weatherToday.setCurrentTemperature(nowTemp);
        weatherToday.setHighTemperature(highTemp);
        weatherToday.setLowTemperature(lowTemp);
        List<WeatherForecast> weatherForecastList = new ArrayList<>();
        // A null forecast list sends an empty forecast.
        if (forecasts!=null){
            for (WeatherEntity.ForecastBean weatherBean : forecasts) {
                WeatherForecast weatherForecast = new WeatherForecast();
                weatherForecast.setWeatherCode(getCode(weatherBean.getCode()));
                weatherForecast.setHighTemperature(weatherBean.getTemp_high());
                weatherForecast.setLowTemperature(weatherBean.getTemp_low());
                weatherForecastList.add(weatherForecast);
            }
        }
        // City name and timestamp are passed to the SDK as given.
        manager.setWeather(cityName, timestamp, weatherToday, weatherForecastList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtils.d("天气设置成功"),
                        throwable -> LogUtils.e("天气设置失败"));
    }

    /**
     * Maps app weather types to watch codes: 1 to 6 stay the same, 7 to 9 become 7, 10 becomes 8,
     * 11 becomes 9, 12 and 13 become 10, and 14 and 15 become 11 and 12. Anything else, such as 0
     * or 16, returns 0.
     */
    private int getCode(int type) {
        int code = 0;
        switch (type) {
            case 1:
                code = 1;
                break;
            case 2:
                code = 2;
                break;
            case 3:
                code = 3;
                break;
            case 4:
                code = 4;
                break;
            case 5:
                code = 5;
                break;
            case 6:
                code = 6;
                break;
            case 7:
            case 8:
            case 9:
                code = 7;
                break;
            case 10:
                code = 8;
                break;
            case 11:
                code = 9;
                break;
            case 12:
            case 13:
                code = 10;
                break;
            case 14:
                code = 11;
                break;
            case 15:
                code = 12;
                break;
            default:
        }
        return code;
    }

    public void requestBattery(WristbandManager manager) {
        if (manager.isConnected()) {
            manager.requestBattery()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(batteryStatus -> {
                                // Posts the charging state and percentage so listeners can refresh
                                // the battery display.
                                EventBus.getDefault().post(new RefreshEvent(C.REFRESH_BATTERY,true,batteryStatus.isCharging(),batteryStatus.getPercentage()));
                                LogUtils.d("请求电量成功");
                            }
                            , throwable -> LogUtils.e("请求电量失败"));
        }
    }

    public void addConnectorListener(WristbandManager mManager) {
        // Disposes any previous subscription, so only one connection listener is ever active.
        if (mStateDisposable!=null){
            mStateDisposable.dispose();
        }
        // Maps SDK states to SdkManager codes: connecting to 3, connected to 1 and disconnected to
        // 2, and other states are ignored. No scheduler is set, so SdkManager is called on the
        // emitting thread.
        mStateDisposable = mManager.observerConnectionState().subscribe(connectionState -> {
            switch (connectionState) {
                case CONNECTING:
                    SdkManager.getInstance().initConnectionState(3);
                    break;
                case CONNECTED:
                    SdkManager.getInstance().initConnectionState(1);
                    break;
                case DISCONNECTED:
                    SdkManager.getInstance().initConnectionState(2);
                    break;
                default:
                    break;
            }
        }, throwable -> {
            LogUtils.e("throwable:" + throwable);
        });
    }
}
