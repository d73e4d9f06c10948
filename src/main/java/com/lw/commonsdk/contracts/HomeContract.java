/*
 * Reads the wearable's stored health records through the greenDAO session from DbManager and turns
 * them into view models for a home screen and its detail pages. Most queries cover one calendar
 * day, from DateUtil.getHourTime(nowTime, 0) to getHourTime(nowTime, 24), and each result goes to
 * a single View render callback. The six main-card methods each load a fixed MainCardEntity row
 * (ids 1 to 6), fill it from the newest record of one kind, save it back and render it with the
 * same id as its type. The dialog methods show a picker and pass the user's choice back through a
 * Callback. Weight edits also post a SyncDataEvent on EventBus, and refreshNotification rebuilds
 * the Cactus notification from the stored step count and goal.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.cactus.Cactus;
import com.gyf.cactus.callback.CactusCallback;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.HourStepsModel;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Contract pairing the screen interface with its presenter; the Presenter calls the View through
 * the mView field inherited from RequestContract.Presenter, so a view must be attached before any
 * method here runs.
 */
public interface HomeContract {
    /**
     * Every render method has an empty default body, so an implementing screen overrides only the
     * callbacks for the data it shows, and calls it doesn't override are silently ignored.
     */
    interface View extends RequestContract.View{
        default void renderStepsData(List<HourStepsModel> hourStepsModels,int sum,float distance,float calories){}
        default void renderSportData(List<SportModel> sportModels){}
        default void renderDate(long mNowTime,int type){}
        default void renderHeartRateData(List<PublicListModel> entities){}
        default void renderSleepData(List<SleepModel> entities,SleepModel mModel){}
        default void renderWeightData(List<PublicEntity> entities){}
        default void renderNewAddWeightData(PublicEntity entity,Long id){}
        default void renderBloodPressureData(List<PublicListModel> models){}
        default void renderOxyData(List<PublicListModel> models){}
        default void renderMainData(MainCardEntity mCardEntity,int type){}
        default void renderMenstrualType(String content){}
        default void renderMenstrualDays(String content,int type){}
    }
    /**
     * Holds no data cache except the mList/mLabel picker flags; every other method re-queries the
     * database on each call and pushes the result to mView synchronously on the calling thread.
     */
    class Presenter extends RequestContract.Presenter<View>{
        /*
        获取步数数据
         */
        public void getStepsData(long nowTime){
            // Builds 24 hourly buckets for the day containing nowTime, then sums them. For today
            // the sums are replaced by the stored daily totals, and for the YCY SDK the day's
            // sport records are added on top before everything is rendered.
            StepEntityDao mEntityDao = DbManager.getDaoSession().getStepEntityDao();
            List<HourStepsModel> hourStepsModels = new ArrayList<>();
            /*
            校验本地总步数数据
             */
            WatchTotalEntityDao mWatchDao=DbManager.getDaoSession().getWatchTotalEntityDao();
            // Only whether a total row exists for the day matters here. If none exists for today,
            // one zeroed row stamped with nowTime is saved and the stored step count is reset to
            // 0, so the "today" lookup further down always finds a row.
            WatchTotalEntity totalEntity= mWatchDao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime,0),DateUtil.getHourTime(nowTime,24))).limit(1).build().unique();
            // Past days with no total row are left untouched; only today gets the zeroed
            // placeholder, so the "today" branch below always has a row to read.
            if (totalEntity==null && DateUtil.isToday(nowTime)){
                LogUtils.d("clx","------今天还没同步过数据手动归零");
                WatchTotalEntity mEntity=new WatchTotalEntity();
                mEntity.setId(null);
                mEntity.setSteps(0);
                mEntity.setDistance(0f);
                mEntity.setCalorie(0f);
                mEntity.setDeepSleep(0L);
                mEntity.setLightSleep(0L);
                mEntity.setTime(nowTime);
                mWatchDao.save(mEntity);
                SharedPreferencesUtil.getInstance().setNowStep(mEntity.getSteps());
            }
            // Each hour i covers [getHourTime(nowTime, i), getHourTime(nowTime, i + 1)) with
            // ge/lt, so a record stamped exactly on an hour boundary falls into the later bucket
            // only and is never counted twice. This costs one query per hour, 24 per call.
            for (int i = 0; i < 24; i++) {
                List<StepEntity> stepEntities = mEntityDao.queryBuilder().where(StepEntityDao.Properties.Time.ge(DateUtil.getHourTime(nowTime, i)), StepEntityDao.Properties.Time.lt(DateUtil.getHourTime(nowTime, i + 1))).list();
                int hourStep = 0;
                float hourDistance = 0;
                float hourCalories = 0;
                for (StepEntity sleepEntity : stepEntities) {
                    hourStep += sleepEntity.getStep();
                    hourDistance += sleepEntity.getDistance();
                    hourCalories += sleepEntity.getCalories();
                }
                LogUtils.d("clx", "日期：" + DateUtil.format(nowTime, 1) + "\n分时小时：" + i + "\n步数为：" + hourStep);
                // Hours with no records still get a model with zero values, so the list always has
                // exactly 24 entries indexed 0 to 23, which the chart can rely on.
                hourStepsModels.add(new HourStepsModel(i, hourStep, hourDistance, hourCalories));
            }
            // For past days these bucket sums are the final totals; for today they are overwritten
            // below whenever a total row exists.
            int sum = 0;
            float dis = 0;
            float calories = 0;
            /*
            累加每小时的数据
             */
            for (HourStepsModel it : hourStepsModels) {
                sum += it.getStep();
                dis+=it.getDistance();
                calories+=it.getCalories();
            }
            // Today's figures come from the newest total row (highest Id) rather than from the
            // hourly buckets. Its distance and calorie values are divided by 1000, so a stored
            // distance of 3500 becomes 3.5 and a stored calorie of 120000 becomes 120.
            if (DateUtil.isToday(nowTime)){
                Long mStartTime=DateUtil.getHourTime(nowTime,0);
                Long mEndTime=DateUtil.getHourTime(nowTime,24);
                WatchTotalEntity mTotalEntity= mWatchDao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(mStartTime,mEndTime)).orderDesc(WatchTotalEntityDao.Properties.Id).limit(1).build().unique();
                if (mTotalEntity!=null){
                    sum = SharedPreferencesUtil.getInstance().getSdkType()==C.MOY_SDK?SharedPreferencesUtil.getInstance().getNowStep() :mTotalEntity.getSteps();
                    dis=mTotalEntity.getDistance()/1000;
                    calories=mTotalEntity.getCalorie()/1000;
                }
            }
            LogUtils.d("clx", "总步数：" + sum + "总卡路里：" + calories);
            // Only for the YCY SDK, every sport record in the same day window adds its steps,
            // distance and calories to the totals, whether they came from the buckets or from the
            // total row.
            if (SharedPreferencesUtil.getInstance().getSdkType()==C.YCY_SDK){
                /*
                补充运动中记录的步数、距离和卡路里
                 */
                SportEntityDao mSportEntityDao=DbManager.getDaoSession().getSportEntityDao();
                List<SportEntity> sportEntities=mSportEntityDao.queryBuilder().where(SportEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime,0),DateUtil.getHourTime(nowTime,24))).list();
                for (SportEntity sportEntity:sportEntities){
                    sum+=sportEntity.getSteps();
                    dis+=sportEntity.getDistance();
                    calories+=sportEntity.getCalories();
                }
            }
            mView.renderStepsData(hourStepsModels,sum,dis,calories);
        }

        /*
        获取首页运动数据
         */
        public void getMainSportData(MainCardEntityDao mMainCardEntityDao, DecimalFormat df){
            // Card row 1 must already exist in the table, since its fields are set without a null
            // check. If there is no sport record at all, the row is saved and rendered unchanged.
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(1)).build().unique();
            SportEntity mSportEntity = DbManager.getDaoSession().getSportEntityDao().queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
            if (mSportEntity != null) {
                // A workout with zero distance is shown by calories with the label "kcal";
                // otherwise the user's distance unit label is used.
                mEntity.setLabel(mSportEntity.getDistance() == 0 ? "kcal" : SharedPreferencesUtil.getInstance().getLabelDistance());
                mEntity.setTime(mSportEntity.getTime());
                // Any unit other than "km" converts by multiplying by 62/100, so 5.0 km becomes
                // 3.1. The float multiply happens before the divide, so no integer truncation
                // occurs.
                float distance = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ? mSportEntity.getDistance() : mSportEntity.getDistance() * 62 / 100;
                mEntity.setData(df.format(mSportEntity.getDistance() == 0 ? mSportEntity.getCalories() : distance));
                mEntity.setSportType(mSportEntity.getType());
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 1);
        }

        /*
        获取首页心率数据
         */
        public void getMainHeartRateData(MainCardEntityDao mMainCardEntityDao){
            // Card row 2 takes the time and value of the newest heart-rate record and the fixed
            // label "bpm"; with no records the saved card keeps whatever it held before.
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(2)).build().unique();
            HeartDateEntity mHeartDateEntity = DbManager.getDaoSession().getHeartDateEntityDao().queryBuilder().orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
            if (mHeartDateEntity != null) {
                mEntity.setTime(mHeartDateEntity.getTime());
                mEntity.setData(String.valueOf(mHeartDateEntity.getHeartDateNum()));
                mEntity.setLabel("bpm");
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 2);
        }

        /*
        获取首页睡眠数据
         */
        public void getMainSleepData(MainCardEntityDao mMainCardEntityDao){
            // Card row 3 shows the total non-awake sleep for the day of the newest sleep record.
            // When there is no sleep record, the current time picks the day, the window is
            // normally empty, and the card falls to the "- -" placeholder.
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(3)).build().unique();
            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
            SleepEntity sleepMaxEntity = sleepEntityDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).build().unique();
            long maxEntityTime =System.currentTimeMillis();
            if (sleepMaxEntity != null) {
                maxEntityTime = sleepMaxEntity.getTime();
            }
            long mDuration = 0L;
            long mEndTime = 0L;
            List<SleepEntity> mSleepEntity = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(DateUtil.getHourTime(maxEntityTime, 0), DateUtil.getHourTime(maxEntityTime, 24))).build().list();
            // Status 3 is the state excluded from the duration, matching the awake state trimmed
            // in getSleepData. Every other state's end minus start is added up across all records
            // of that day.
            for (SleepEntity sleepEntity : mSleepEntity) {
                for (int i = 0; i < sleepEntity.getState().size(); i++) {
                    // This is reassigned on every inner iteration, so after both loops it holds
                    // the last state's end time of the last record with a non-empty state list. A
                    // record with no states leaves it unchanged, and if all are empty it stays 0.
                    mEndTime = sleepEntity.getState().get(sleepEntity.getState().size() - 1).getEndTime();
                    if (sleepEntity.getState().get(i).getStatus() != 3) {
                        mDuration += sleepEntity.getState().get(i).getEndTime() - sleepEntity.getState().get(i).getStartTime();
                    }
                }
            }
            mEntity.setId(3L);
            mEntity.setTime(mEndTime);
            if (mDuration == 0) {
                mEntity.setData("- -");
                mEntity.setLabel("");
            } else {
                // Splits milliseconds into whole hours and leftover minutes. For example,
                // 27,900,000 ms gives hour 7 and min 45, shown as "7 h 45" with label "m", while
                // 300,000 ms gives hour 0 and min 5, shown as "05" with the hour part omitted.
                long hour = mDuration / 1000 / 3600;
                long min = (mDuration - (hour * 60 * 60 * 1000)) / 60000;
                mEntity.setData((hour >= 1 ? hour + " h " : "") + (min >= 10 ? min : "0" + min));
                mEntity.setLabel("m");
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 3);
        }

        /*
        获取首页体重数据
         */
        public void getMainWeightData(MainCardEntityDao mMainCardEntityDao){
            // Card row 4 is the only card that resets to a "- -" placeholder with time 0 when no
            // record exists, so a deleted last weight clears the card instead of leaving stale
            // data.
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(4)).build().unique();
            WeightEntity mWeightEntity = DbManager.getDaoSession().getWeightEntityDao().queryBuilder().orderDesc(WeightEntityDao.Properties.Time).limit(1).build().unique();
            if (mWeightEntity != null) {
                mEntity.setTime(mWeightEntity.getTime());
                // Weight is stored as text with its unit suffix. The suffix is cut off using the
                // length of the current unit label, so "65.5kg" with label "kg" gives "65.5". This
                // relies on the stored suffix being as long as the current label.
                mEntity.setData(mWeightEntity.getWeight().substring(0, mWeightEntity.getWeight().length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
                mEntity.setLabel(SharedPreferencesUtil.getInstance().getLabelWeight());
            }else{
                mEntity.setTime(0L);
                mEntity.setData("- -");
                mEntity.setLabel("");
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 4);
        }

        /*
        获取首页血氧数据
         */
        public void getMainSpoData(MainCardEntityDao mMainCardEntityDao){
            // Card row 5 shows the newest oxygen reading followed by "%"; with no readings the
            // card is saved and rendered as it was.
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(5)).build().unique();
            BloodOxygenEntity mBloodOxygenEntity = DbManager.getDaoSession().getBloodOxygenEntityDao().queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Time).limit(1).build().unique();
            if (mBloodOxygenEntity != null) {
                mEntity.setTime(mBloodOxygenEntity.getTime());
                mEntity.setData(String.valueOf(mBloodOxygenEntity.getOxygen()));
                mEntity.setLabel("%");
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 5);
        }

        /*
        获取首页血压数据
         */
        public void getMainBpData(MainCardEntityDao mMainCardEntityDao){
            // Card row 6 joins getSb() and getDb() with a slash, for example 120 and 80 become
            // "120/80", followed by "mmHg".
            MainCardEntity mEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(6)).build().unique();
            BloodPressureEntity mBloodPressureEntity = DbManager.getDaoSession().getBloodPressureEntityDao().queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Time).limit(1).build().unique();
            if (mBloodPressureEntity != null) {
                mEntity.setTime(mBloodPressureEntity.getTime());
                mEntity.setData(mBloodPressureEntity.getSb() + "/" + mBloodPressureEntity.getDb());
                mEntity.setLabel("mmHg");
            }
            mMainCardEntityDao.save(mEntity);
            mView.renderMainData(mEntity, 6);
        }

        /**
         * 更新运动数据
         * @param nowTime 选中日期
         */
        public void getSportData(long nowTime){
            // Lists the day's sport records newest first. Real records get type 1; if there are
            // none, a single empty model with type 2 is sent so the view can show an empty state
            // in the same list.
            SportEntityDao entityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportModel> sportModels = new ArrayList<>();
            List<SportEntity> entities = entityDao.queryBuilder().where(SportEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime, 0), DateUtil.getHourTime(nowTime, 24))).orderDesc(SportEntityDao.Properties.Time).build().list();
            if (entities.size() > 0) {
                for (SportEntity entity : entities) {
                    SportModel sportModel = new SportModel();
                    sportModel.setId(entity.getId());
                    sportModel.setType(1);
                    sportModel.setCalories(entity.getCalories());
                    // The displayed distance is converted to miles the same way as on the main
                    // card (times 62/100) whenever the unit label is not "km".
                    sportModel.setDistance(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),"km")?entity.getDistance():entity.getDistance()*62/100);
                    sportModel.setTime(entity.getTime());
                    sportModel.setSportType(entity.getType());
                    sportModel.setDuration(entity.getDuration());
                    switch (entity.getType()) {
                        case C.SPORT_RUN:
                            // Speed is distance divided by duration times 3600, using the stored,
                            // unconverted distance. For example, distance 5 over duration 1800
                            // gives 10. Riding gets 0, and types not listed keep the model's
                            // default speed.
                            sportModel.setSpeed(entity.getDistance() / entity.getDuration() * 3600);
                            break;
                        case C.SPORT_RIDI:
                            sportModel.setSpeed(0);
                            break;
                        case C.SPORT_WALK:
                        case C.SPORT_MOUNTAIN:
                            sportModel.setSpeed(entity.getDistance() / entity.getDuration() * 3600);
                            break;
                        default:
                            break;
                    }
                    List<Integer> mHeartRate = new ArrayList<>();
                    // Detail samples at or below 30 are dropped, so only heart-rate values above
                    // 30 reach the sport model's heart-rate list.
                    for (SportDetailsEntity sportDetailsEntity : entity.getSportDetails()) {
                        if (sportDetailsEntity.getHeartRate() > 30)
                            mHeartRate.add(sportDetailsEntity.getHeartRate());
                    }
                    sportModel.setHeartRate(mHeartRate);
                    sportModels.add(sportModel);
                }
            } else {
                SportModel sportModel = new SportModel();
                sportModel.setType(2);
                sportModels.add(sportModel);
            }
            mView.renderSportData(sportModels);
        }

        /**
         * 更新心率数据
         *
         * @param nowTime 当前日期
         */
        public void getHeartRateData(long nowTime,Context context) {
            // Each heart-rate record in the day window becomes a model flagged 1 with last
            // argument 1. An empty day yields one placeholder with null time, value 0 and flag 2,
            // so the view always gets a non-empty list.
            List<HeartDateEntity> heartDateEntities = DbManager.getDaoSession().getHeartDateEntityDao().queryBuilder().where(HeartDateEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime, 0), DateUtil.getHourTime(nowTime, 24))).build().list();
            List<PublicListModel> mModelArrayList = new ArrayList<>();
            if (heartDateEntities != null && heartDateEntities.size() > 0) {
                for (HeartDateEntity heartDateEntity : heartDateEntities) {
                    mModelArrayList.add(new PublicListModel(heartDateEntity.getTime(), heartDateEntity.getHeartDateNum(), 1, 1));
                }
            } else {
                mModelArrayList.add(new PublicListModel(null, 0, 2, 1));
            }
            mView.renderHeartRateData(mModelArrayList);
        }

        /**
         * 更新睡眠数据
         * @param nowTime 当前日期
         */
        public void getSleepData(long nowTime,Context context) {
            // Records are read in query order and their state lists are concatenated, so states
            // from several sleep records of one day are treated as one continuous night.
            List<SleepEntity> mSleepEntities = DbManager.getDaoSession().getSleepEntityDao().queryBuilder().where(SleepEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime, 0), DateUtil.getHourTime(nowTime, 24))).build().list();
            List<SleepModel> mSleepModels = new ArrayList<>();
            SleepModel sleepModel = new SleepModel();
            List<SleepStateEntity> mSleepState = new ArrayList<>();
            for (SleepEntity sleepEntity : mSleepEntities) {
                mSleepState.addAll(sleepEntity.getState());
            }
            // 去掉开头和结尾连续的清醒状态
            final Iterator<SleepStateEntity> iterator = mSleepState.iterator();
            // isLeading stays true until the first non-awake state, so only the leading run of
            // status 3 is removed. Reversing, trimming the same way and reversing back removes the
            // trailing run and restores the original order.
            boolean isLeading = true;
            while (iterator.hasNext()) {
                if (iterator.next().getStatus() == 3 && isLeading) {
                    iterator.remove();
                } else {
                    isLeading = false;
                }
            }
            Collections.reverse(mSleepState);
            final Iterator<SleepStateEntity> reversedIterator = mSleepState.iterator();
            boolean isTrailing = true;
            while (reversedIterator.hasNext()) {
                if (reversedIterator.next().getStatus() == 3 && isTrailing) {
                    reversedIterator.remove();
                } else {
                    isTrailing = false;
                }
            }
            Collections.reverse(mSleepState);
            // Empty states, whether because there were no records or because every state was
            // trimmed as awake, end in mView.empty with the no-data message instead of a render.
            if (mSleepState.size() > 0) {
                long mStartTime = mSleepState.get(0).getStartTime();
                long mEndTime = mSleepState.get(mSleepState.size() - 1).getEndTime();
                // The span runs from the first remaining state's start to the last one's end,
                // including any awake periods left in the middle. Each state's share of that span
                // becomes one bar fraction. For example, a 2 h deep state and a 6 h light state in
                // an 8 h span give 0.25 and 0.75.
                long totalTime = mEndTime - mStartTime;
                long deepTime = 0L, lightTime = 0L, wakeTime = 0L;
                long mNowStartTime = mSleepState.get(0).getStartTime();
                sleepModel.setStartTime(mSleepState.get(0).getStartTime());
                sleepModel.setEndTime(mSleepState.get(mSleepState.size() - 1).getEndTime());
                LogUtils.d("totalTime:" + totalTime);
                for (SleepStateEntity stateEntity : mSleepState) {
                    switch (stateEntity.getStatus()) {
                        case C.SLEEP_DEEP:
                            deepTime += stateEntity.getEndTime() - stateEntity.getStartTime();
                            break;
                        case C.SLEEP_LIGHT:
                            lightTime += stateEntity.getEndTime() - stateEntity.getStartTime();
                            break;
                        case 3:
                            wakeTime += stateEntity.getEndTime() - stateEntity.getStartTime();
                            break;
                        default:
                            break;
                    }
                    float mFloat = (float) (stateEntity.getEndTime() - stateEntity.getStartTime()) / totalTime;
                    mSleepModels.add(new SleepModel(stateEntity.getStatus(), mFloat));
                }
                // Only deep and light time count as sleep; awake time is reported separately and
                // excluded from the total.
                long sleepTime = deepTime + lightTime;
                // Integer division truncates to whole hours, and the quality check below needs
                // more than 7 of them. So 7 h 59 min gives 7 and the "commonly" text, while 8 h 0
                // min gives 8 and the "good" text.
                int sleepState = (int) (sleepTime / 60 / 60 / 1000);
                Calendar mCalendar = DateUtil.getDate(mNowStartTime);
                int i = mCalendar.get(Calendar.HOUR_OF_DAY);
                String mSleepTime;
                // A first state starting at hour 20, 21 or 22 of the day gets the "good" bedtime
                // text; any other start hour gets the "later" text. The single | operators still
                // evaluate correctly on booleans.
                if (!((i == 20) | (i == 21) | (i == 22))) {
                    mSleepTime = context.getString(R.string.public_sleep_Later);
                } else {
                    mSleepTime = context.getString(R.string.public_sleep_good);
                }
                sleepModel.setTotalSleep(DateUtil.getHourMinute(sleepTime));
                sleepModel.setDeepSleep(DateUtil.getHourMinute(deepTime));
                sleepModel.setLightSleep(DateUtil.getHourMinute(lightTime));
                sleepModel.setWakeSleep(DateUtil.getHourMinute(wakeTime));
                sleepModel.setSleepState(context.getString(sleepState > 7 ? R.string.public_sleep_good : R.string.public_sleep_commonly));
                sleepModel.setSleepTime(mSleepTime);
                // complete() is called before the data is rendered, so the view leaves its loading
                // or empty state first.
                mView.complete();
                mView.renderSleepData(mSleepModels, sleepModel);
            } else {
                mView.empty(context.getString(R.string.public_not_data));
            }
        }

        /*
        设置体重数据
         */
        public void setWeightData(Context context,List<String> mData, List<String> mData2,int mIndex,int mIndex2,Long id,long mWeightTime) {
            // The list is created per call and captured by the dialog callback, which adds the
            // weight card index and posts it so listeners refresh that card.
            List<Integer> refreshCardIndex=new ArrayList<>();
            // The dialog title appends the current unit label in parentheses, and the two string
            // lists with their starting indexes give the picker's initial values.
            WeightDialog mDialog=new WeightDialog(context, mData, mData2, context.getString(R.string.public_please_input_now_weight) + "(" + SharedPreferencesUtil.getInstance().getLabelWeight() + ")", mIndex,mIndex2, 14);
            mDialog.setCallback(new Callback() {
                @Override
                public void renderContent(String weight) {
                    WeightEntity mWeightEntity=new WeightEntity();
                    mWeightEntity.setId(id);//填写的是空值就是增加，否则是更新；
                    mWeightEntity.setWeight(weight);
                    if (id==null) {
                        LogUtils.d("clx","-----保存新数据");
                        // A new entry is stamped with the current time, while an update keeps the
                        // original mWeightTime so the record stays in its place in the
                        // time-ordered list.
                        mWeightEntity.setTime(System.currentTimeMillis());
                        DbManager.getDaoSession().getWeightEntityDao().save(mWeightEntity);
                    }
                    else {
                        LogUtils.d("clx","-----更新数据库数据");
                        mWeightEntity.setTime(mWeightTime);
                        DbManager.getDaoSession().getWeightEntityDao().update(mWeightEntity);
                    }
                    refreshCardIndex.add(C.MAIN_WEIGHT);
                    EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS, refreshCardIndex));
                    // The view receives the formatted date, the weight text and the same id it
                    // passed in, so it can tell whether to append a row (null) or replace an
                    // existing one.
                    PublicEntity entity=new PublicEntity(0,DateUtil.format(mWeightEntity.getTime(),5),mWeightEntity.getWeight(),0,false,0);
                    mView.renderNewAddWeightData(entity,id);
                }});
            mDialog.show();
        }

        /*
        更新数据源
         */
        public void getWeightData(Context context){
            // Shows at most the 6 newest weights. Whether or not any exist, a SyncDataEvent for
            // the weight card is posted afterwards so the home card matches the list.
            List<Integer> refreshCardIndex=new ArrayList<>();
            List<WeightEntity> mWeightEntities= DbManager.getDaoSession().getWeightEntityDao().queryBuilder().orderDesc(WeightEntityDao.Properties.Time).limit(6).list();
            List<PublicEntity> mPublicEntities=new ArrayList<>();
            if (mWeightEntities!=null&&mWeightEntities.size()>0){
                for (WeightEntity mWeightEntity:mWeightEntities){
                    mPublicEntities.add(new PublicEntity(mWeightEntity.getId(),mWeightEntity.getTime(),0,DateUtil.format(mWeightEntity.getTime(),5),mWeightEntity.getWeight(),0,false,0));
                }
                mView.renderWeightData(mPublicEntities);
                mView.complete();
            }else {
                mView.empty(context.getString(R.string.public_not_weight_record));
            }
            refreshCardIndex.add(C.MAIN_WEIGHT);
            EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS, refreshCardIndex));
        }

        /**
         * 获取血压数据
         *
         * @param nowTime 当前日期
         */
        public void getBloodPressureData(long nowTime) {
            // Each blood-pressure row is passed to the five-argument model with getDb() before
            // getSb(), the reverse of the sb/db order used on the main card. An empty day gives
            // one placeholder flagged 2.
            List<BloodPressureEntity> mBloodPressureEntities = DbManager.getDaoSession().getBloodPressureEntityDao().queryBuilder().where(BloodPressureEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTime, 0), DateUtil.getHourTime(nowTime, 24))).build().list();
            List<PublicListModel> mModelArrayList = new ArrayList<>();
            if (mBloodPressureEntities != null && mBloodPressureEntities.size() > 0) {
                for (BloodPressureEntity bloodPressureEntity : mBloodPressureEntities) {
                    mModelArrayList.add(new PublicListModel(bloodPressureEntity.getTime(), bloodPressureEntity.getDb(), bloodPressureEntity.getSb(), 1,3));
                }
            } else {
                mModelArrayList.add(new PublicListModel(null, 0, 0, 2,3));
            }
            mView.renderBloodPressureData(mModelArrayList);
        }

        public void getSpoData(long nowTme,Context context) {
            // Keeps at most 20 readings from the day, chosen by highest Id rather than by time,
            // and sends them in that descending-Id order. An empty day gives one placeholder
            // flagged 2.
            List<BloodOxygenEntity> mBloodOxygenEntities = DbManager.getDaoSession().getBloodOxygenEntityDao().queryBuilder().where(BloodOxygenEntityDao.Properties.Time.between(DateUtil.getHourTime(nowTme, 0), DateUtil.getHourTime(nowTme, 24))).orderDesc(BloodOxygenEntityDao.Properties.Id).limit(20).build().list();
            List<PublicListModel> mModelArrayList = new ArrayList<>();
            if (mBloodOxygenEntities != null && mBloodOxygenEntities.size() > 0) {
                for (BloodOxygenEntity bloodOxygenEntity : mBloodOxygenEntities) {
                    mModelArrayList.add(new PublicListModel(bloodOxygenEntity.getTime(), bloodOxygenEntity.getOxygen(), 1,2));
                }
            } else {
                mModelArrayList.add(new PublicListModel(null, 0, 2,2));
            }
            mView.renderOxyData(mModelArrayList);
        }

        public void menstrualSettingItem(){}
        /**
         * The type given to the dialog is sent back unchanged with the picked text, so one render
         * callback can tell which menstrual setting was edited.
         */
        public void menstrualSetting(Context context,List<String> mData,String title,String month,int mIndex,int type) {
            WheelViewDialog mDialog=new WheelViewDialog(context,mData,title,month,mIndex,type);
            mDialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    mView.renderMenstrualDays(content,type);
                }
            });
            mDialog.show();
        }

        /**
         * Flag and label lists for the date picker, built once per presenter on the first
         * menstrualLatest call and reused for later calls.
         */
        List<Integer> mList=null;
        List<String> mLabel=null;
        public void menstrualLatest(Activity context, Calendar selectedDate,int type) {
            if (mList==null) {
                mList=new ArrayList<>();
                mLabel=new ArrayList<>();
                // Produces six entries: flags 1, 1, 1, 0, 0, 0 and six empty labels.
                for (int i=0;i<6;i++) {
                    if (i==0||i==1||i==2) mList.add(1);
                        else mList.add(0);
                    mLabel.add("");
                }
            }
            TimePickerDialog mDialog;
            // Type 26 selects the latest-period title; any other type uses the due-date title. The
            // selected date and type are passed to the picker as given.
            mDialog=new TimePickerDialog(context,context.getString(type==26?R.string.public_menstrual_latest:R.string.public_set_due_date),selectedDate,type,20,mList,mLabel);
            mDialog.show();
            // The callback is attached after show(); the chosen time is forwarded with the same
            // type to renderDate.
            mDialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long time) {
                    mView.renderDate(time,type);
                }
            });
        }

        /**
         * Maps month 1 to 12 to its localized name, and any other value falls back to January.
         * Chinese locales get the year, a full-width comma and then the month; other locales get
         * the month, a comma and then the year.
         */
        public String getDate(int year,int month){
            String result="";
            switch(month){
                case 1:
                    result= StringUtils.getString(R.string.public_january);
                    break;
                case 2:
                    result= StringUtils.getString(R.string.public_february);
                    break;
                case 3:
                    result= StringUtils.getString(R.string.public_march);
                    break;
                case 4:
                    result= StringUtils.getString(R.string.public_april);
                    break;
                case 5:
                    result= StringUtils.getString(R.string.public_may);
                    break;
                case 6:
                    result= StringUtils.getString(R.string.public_june);
                    break;
                case 7:
                    result= StringUtils.getString(R.string.public_july);
                    break;
                case 8:
                    result= StringUtils.getString(R.string.public_august);
                    break;
                case 9:
                    result= StringUtils.getString(R.string.public_september);
                    break;
                case 10:
                    result= StringUtils.getString(R.string.public_october);
                    break;
                case 11:
                    result= StringUtils.getString(R.string.public_november);
                    break;
                case 12:
                    result= StringUtils.getString(R.string.public_december);
                    break;
                default:result= StringUtils.getString(R.string.public_january);break;
            }
          return   DateUtil.isChinese() ?year+"，"+result:result+","+year;
        }

        public void refreshNotification(){
            int nowStep=SharedPreferencesUtil.getInstance().getNowStep();
            int goalStep=SharedPreferencesUtil.getInstance().getUserFlagStep();
            // The String round trip only converts both ints to double. For example, 7500 of 10000
            // gives 75.0. A goal of 0 gives Infinity, which the cap below turns into 100, while 0
            // of 0 gives NaN, which passes the cap and floors to 0 when cast to int.
            double percent = ((Double.parseDouble(String.valueOf(nowStep)) / Double.parseDouble(String.valueOf(goalStep))) * 100);
            if (percent>100) {
                percent=100;
            }
            LogUtils.d("clx","当前步数："+nowStep+"目标步数："+goalStep);
            // Configures the Cactus keep-alive service and its notification, whose content lists
            // current steps, goal steps and the floored completion percent. It then registers
            // against the application instance, so the notification does not depend on any single
            // screen; both callbacks are left empty.
            Cactus.getInstance()
                    .isDebug(false)//Is it open Log
                    .setChannelId("monster")
                    .setTitle("Monster Fit")//Notification title
                    .setServiceId(10000002)
                    .setBackgroundMusicEnabled(false)
                    .hideNotification(false)
                    .hideNotificationAfterO(false)
                    .setOnePixEnabled(true)
                    .setChannelName("Monster Fit")//Notification banner title
                    .setMusicEnabled(false)//Whether music continues to play after the app is in the background
                    .setContent(StringUtils.getString(R.string.public_now_steps)+nowStep+","+StringUtils.getString(R.string.public_flag_steps)+goalStep+","+StringUtils.getString(R.string.public_flag_complete)+"："+ (int)Math.floor(percent)+"%")
                    .addCallback(new CactusCallback() {
                        @Override
                        public void doWork(int code) {
                        }
                        @Override
                        public void onStop() {
                        }
                    })
                    .register(LinWearApplication.getInstance());
        }
    }
}
