/*
 * Connects the app to a wristband SDK. It sends commands through WriteCommandToBLE, receives
 * results from listeners on BluetoothLeService, copies synced records from the SDK's UTESQLOperate
 * store into the app's DAO tables, and reports outcomes as EventBus events. Commands are
 * serialised by a shared BleMessageQueue: after sending, a method arms either a three-second
 * timeout (outTimeCommand) or a fixed delay (closeCommand or an inline Flowable timer), and the
 * matching ICallback result code or that timer calls setNext(true) so the queue can move on.
 * addICallback must run first, because it stores the queue that every timer and listener releases.
 * Stored step, sport, heart, oxygen, blood-pressure and sleep records are added only when they are
 * newer than the latest row already saved.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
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
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UTESdk {
    /**
     * Counts the sport records still expected in the current multi-sport sync. OnResultSportsModes
     * sets it from how1 when ret is 90 and decrements it on each ret 88. The whole batch is saved
     * when it reaches zero.
     */
    private int mSportCount = 0;
    /**
     * Lazily created singleton, returned by getInstance.
     */
    private static UTESdk mUTESdk;
    /**
     * Shared command queue, stored by addICallback. Every result handler and timer in this class
     * calls setNext(true) on it, so it must be set before any command method runs.
     */
    private BleMessageQueue mBleMessageQueue;
    /**
     * Stays true until an ICallback has been installed. addICallback turns it false so later calls
     * keep the first listener; setICallback(true) allows another one to be installed.
     */
    private boolean isICallback = true;
    /**
     * Bin file path saved by startDfu. The online dial listener reads it in case 1 when
     * isOnlineDial is true.
     */
    private String mPath;
    /**
     * Chooses, in the dial listener's case 1, between reading a prebuilt file at mPath (true) and
     * composing a dial from mDialCustomEntity (false). startDfu sets it to true for dial uploads,
     * and startCreateDial sets it from its argument.
     */
    private boolean isOnlineDial;
    /**
     * Source for a composed dial. It must be set by startCreateDial before the listener's case 1
     * runs with isOnlineDial false, otherwise the getTextBitmap call there dereferences null.
     */
    private DialCustomEntity mDialCustomEntity;
    /**
     * Decides at the end of sendNotification whether text is sent. Every call resets it to true,
     * and only type 102 turns it off.
     */
    private boolean isNotification;

    /**
     * Double-checked lazy creation: the first caller builds the instance inside the class lock,
     * and later callers return it without locking.
     */
    public static UTESdk getInstance() {
        if (mUTESdk == null) {
            synchronized (UTESdk.class) {
                if (mUTESdk == null) {
                    mUTESdk = new UTESdk();
                }
            }
        }
        return mUTESdk;
    }

    /**
     * Most recent timeout armed by outTimeCommand. Each call overwrites it, so only the latest
     * timeout can be cancelled. Result cases dispose it before releasing the queue so that the
     * timer does not call setNext a second time three seconds later. Those cases assume
     * outTimeCommand has already run at least once.
     */
    private Disposable mOutTimeDisposable;
    /**
     * Given to the firmware update helper by startDfu. A Handler built with no Looper argument
     * binds to the looper of the thread that constructs this singleton. Message 102 carries a
     * Boolean completion flag in obj and 103 carries a progress value in arg1. Both become
     * ProgressEvent posts tagged C.SYNC_FIRMWARE.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // Unboxing cast: obj must be a Boolean. A null obj throws NullPointerException
                    // here.
                    boolean isComplete = (boolean) msg.obj;
                    if (isComplete) {
                        EventBus.getDefault().post(new ProgressEvent(C.SYNC_FIRMWARE, C.SUCCESS_CODE, 0));
                    } else {
                        // On failure, the third event argument is a string resource id for the
                        // message, not a progress value.
                        EventBus.getDefault().post(new ProgressEvent(C.SYNC_FIRMWARE, C.FAIL_CODE, R.string.public_sync_fail));
                    }
                    break;
                case 103:
                    int progress = msg.arg1;
                    // arg1 is forwarded unchanged as the LOADING_CODE progress value.
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_FIRMWARE, C.LOADING_CODE, progress));
                    break;

            }
        }
    };

    public boolean isICallback() {
        return isICallback;
    }

    /**
     * Used only by addICallback to switch itself off, and by outside callers to allow the listener
     * to be reinstalled.
     */
    public void setICallback(boolean ICallback) {
        isICallback = ICallback;
    }

    /**
     * Stores the queue on every call, but installs the ICallback only when the service is non-null
     * and no listener has been installed yet. The listener captures context, bleMessageQueue and
     * uTESQLOperate from that first installing call. Most cases release the captured
     * bleMessageQueue, while case 19 and OnDataResult use the mBleMessageQueue field, which later
     * calls can replace. The writeCommandToBLE argument is not read here.
     */
    public void addICallback(Context context, BleMessageQueue bleMessageQueue, WriteCommandToBLE writeCommandToBLE, BluetoothLeService mBluetoothLeService, UTESQLOperate uTESQLOperate) {
        this.mBleMessageQueue = bleMessageQueue;
        // If the service is null, the flag stays true, so a later call can still install the
        // listener.
        if (mBluetoothLeService != null && isICallback()) {
            setICallback(false);
            mBluetoothLeService.setICallback(new ICallback() {
                @Override
                public void OnResult(boolean isSuccess, int how) {
                    // how is the SDK's result code. Sync-complete codes release the queue and then
                    // call refreshData with a kind id: 2→0 steps, 5→3 sleep, 82→2 heart rate, 47→6
                    // blood pressure, 124→5 oxygen. Command acknowledgements dispose the pending
                    // timeout and release the queue. The remaining codes trigger phone-side
                    // actions and leave the queue alone.
                    switch (how) {
                        case 2:
                            LogUtils.d("clx", "同步步数成功");
                            // The queue is released before refreshData runs, so an exception
                            // thrown while saving, such as a bad stored height, cannot leave the
                            // queue waiting.
                            bleMessageQueue.setNext(true);
                            refreshData(context, 0, uTESQLOperate);
                            break;
                        case 5:
                            LogUtils.d("clx", "同步睡眠成功");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 3, uTESQLOperate);
                            break;
                        case 6:
                            // Passes 1 to the connection state and does not release the queue or
                            // cancel any timeout.
                            SdkManager.getInstance().initConnectionState(1);
                            LogUtils.d("clx", "同步时间成功");
                            break;
                        case 7:
                            // Acknowledges firmwareInfo, which armed outTimeCommand(1). Disposing
                            // first means only this case releases the queue. The same pattern
                            // follows for 8 (setUserInfo) and 10 (requestBattery).
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "获取固件版本成功");
                            break;
                        case 8:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置用户信息成功");
                            break;
                        case 10:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "获取电量成功");
                            break;
                        case 18:
                            LogUtils.d("clx", "操作失败");
                            break;
                        case 19:
                            // Sets connection state 2 and clears the queue so no pending command
                            // is sent. If the device is still bound and the user is logged in, it
                            // sets state 3 and starts a reconnect.
                            SdkManager.getInstance().initConnectionState(2);
                            mBleMessageQueue.clear();
                            if (!SharedPreferencesUtil.getInstance().isUnbind() && SharedPreferencesUtil.getInstance().isLogin()) {
                                SdkManager.getInstance().initConnectionState(3);
                                SdkManager.getInstance().afreshConnectDevice();
                            }
                            break;
                        case 21:
                            // Forwarded to the app as a take-picture request. The queue is not
                            // touched.
                            EventBus.getDefault().post(new ReceiveEvent(C.RECEIVE_TAKE_PICTURE));
                            break;
                        case 25:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "久坐提醒打开成功");
                            break;
                        case 26:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "久坐提醒关闭成功");
                            break;
                        case 27:
                            // settingUnit uses closeCommand rather than outTimeCommand, so there
                            // is no timeout to dispose here. Its 500 ms timer and this case both
                            // call setNext.
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置公制单位成功");
                            break;
                        case 28:
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置英制单位成功");
                            break;
                        case 29:
                            // Cases 29, 30 and 31 each cancel the outTimeCommand(14) armed by
                            // alarm or updateAlarm for the written slot.
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟1成功");
                            break;
                        case 30:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟2成功");
                            break;
                        case 31:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟3成功");
                            break;
                        case 36:
                            LogUtils.d("clx", "推送通知成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            // The outTimeCommand(18) armed by sendNotification is cancelled, then
                            // a reminder count of 1 goes to SdkManager. Case 37 does the same with
                            // 5.
                            SdkManager.getInstance().reminderNum(1);
                            break;
                        case 37:
                            LogUtils.d("clx", "来电提醒成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            SdkManager.getInstance().reminderNum(5);
                            break;
                        case 47:
                            LogUtils.d("clx", "血压数据同步完成");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 6, uTESQLOperate);
                            break;
                        case 51:
                            LogUtils.d("clx", "同步天气完成");
                            bleMessageQueue.setNext(true);
                            break;
                        case 52:
                            // Cases 52 to 54 forward different values to LinWearUtil.musicControl.
                            // They neither cancel a timeout nor release the queue.
                            LinWearUtil.musicControl(3);
                            break;
                        case 53:
                            LinWearUtil.musicControl(5);
                            break;
                        case 54:
                            LinWearUtil.musicControl(4);
                            break;
                        case 57:
                            LogUtils.d("clx", "打开相机成功");
                            break;
                        case 58:
                            LogUtils.d("clx", "关闭相机成功");
                            break;
                        case 59:
                            // Cases 59 and 62 act on the phone (ending a call, finding the phone)
                            // without touching the queue.
                            LinWearUtil.endCall();
                            break;
                        case 62:
                            LinWearUtil.findPhone();
                            break;
                        case 78:
                            // The RefreshEvent is posted before the setLanguage timeout is
                            // disposed and the queue is released.
                            EventBus.getDefault().post(new RefreshEvent(200, true));
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置语言成功");
                            break;
                        case 82:
                            LogUtils.d("clx", "同步24小时心率成功");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 2, uTESQLOperate);
                            break;
                        case 89:
                            // Cancels the outTimeCommand(13) armed by healthMonitor.
                            mOutTimeDisposable.dispose();
                            LogUtils.d("clx", "开启24小时心率成功");
                            bleMessageQueue.setNext(true);
                            break;
                        case 92:
                            // Cases 92, 93, 95 and 96 release the queue and requeue the same sync
                            // with task ids 3, 6, 5 and 8. A sync that keeps timing out is
                            // requeued each time, and this code sets no retry limit.
                            LogUtils.d("clx", "同步步数超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(3, "同步步数数据", false);
                            break;
                        case 93:
                            LogUtils.d("clx", "同步睡眠超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(6, "同步睡眠数据", false);
                            break;
                        case 95:
                            LogUtils.d("clx", "同步心率超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(5, "同步心率数据", false);
                            break;
                        case 96:
                            LogUtils.d("clx", "同步血压超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(8, "同步血压数据", false);
                            break;
                        case 101:
                            // Reconnects unless the device is unbound. Unlike case 19, this case
                            // neither checks login nor clears the queue.
                            if (!SharedPreferencesUtil.getInstance().isUnbind()) {
                                LogUtils.d("clx", "连接超时了,准备重连");
                                SdkManager.getInstance().afreshConnectDevice();
                            }
                            break;
                        case 124:
                            LogUtils.d("clx", "同步血氧成功");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 5, uTESQLOperate);
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void OnResultSportsModes(boolean isSuccess, int ret, int how, int how1, SportsModesInfo info) {
                    // ret is the phase. 90 announces the record count in how1, 88 arrives per
                    // record, and 100 reports a timeout that requeues the sport sync as task 4.
                    switch (ret) {
                        case 100:
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "多运动同步超时");
                            bleMessageQueue.addTask(4, "同步运动数据", false);

                            break;
                        case 90:

                            LogUtils.d("clx", "一共有" + how1 + "条运动数据：");
                            // With zero records announced, the queue is released here. Otherwise
                            // the release waits until case 88 brings the counter down to zero.
                            if (how1 == 0) {
                                bleMessageQueue.setNext(true);

                            }
                            mSportCount = how1;
                            break;
                        case 88:
                            // Example: how1 of 3 sets the counter to 3. Three ret 88 callbacks
                            // bring it to 2, 1 and 0. Only on the third does refreshData(1) save
                            // the batch, and then the queue is released.
                            mSportCount--;
                            if (mSportCount == 0) {
                                // 全部运动数据收到后保存到数据库
                                refreshData(context, 1, uTESQLOperate);
                                bleMessageQueue.setNext(true);
                                LogUtils.d("clx", "同步多运动数据完成");
                            }
                            break;
                    }
                }

                @Override
                public void onControlDialCallback(boolean b, int hour, int min) {
                }


                @Override
                public void OnDataResult(boolean isDialMode, int howThere, byte[] datas) {


                    // Codes 84 and 85 acknowledge dnd. The timeout is cancelled and the queue
                    // released before the payload length check, so a short or null payload still
                    // releases the queue. datas[1] is only logged.
                    if (howThere == 84) {
                        mOutTimeDisposable.dispose();
                        mBleMessageQueue.setNext(true);
                        if (datas == null || datas.length < 2) return;
                        LogUtils.d("clx", "-------勿扰模式已打开");
                        switch (datas[1]) {
                            case 2:
                                LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                break;
                            case 4:
                                LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                break;
                            case 6:
                                LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                break;
                            case 0:
                                LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                break;

                        }

                    }
                    if (howThere == 85) {
                        mOutTimeDisposable.dispose();
                        mBleMessageQueue.setNext(true);
                        if (datas == null || datas.length < 2) return;
                        LogUtils.d("clx", "-------勿扰模式已关闭");

                        switch (datas[1]) {
                            case 2:
                                LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                break;
                            case 4:
                                LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                break;
                            case 6:
                                LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                break;
                            case 0:
                                LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                break;

                        }
                    }
                    if (howThere == 119) {
                        // datas[0] is taken as unsigned and written in binary, left-padded with
                        // spaces to eight characters by %8s. Index 4 of that string is bit 3.
                        // Example: 0x18 gives "11000" and then "   11000", so index 4 is '1', and
                        // true and DeviceEvent(6, 1) follow. For 0x00 the string is "       0";
                        // index 4 is a space, which does not equal "1", so the result is false.
                        String binaryForm = String.format("%8s", Integer.toBinaryString(datas[0] & 0xFF));
                        SharedPreferencesUtil.getInstance().setDndRemind(StringUtils.equals("1", binaryForm.substring(4, 5)));
                        EventBus.getDefault().post(new DeviceEvent(6, StringUtils.equals("1", binaryForm.substring(4, 5)) ? 1 : 0));
                    }
                }


                @Override
                public void onCharacteristicWriteCallback(int ret8) {
                }

                @Override
                public void onIbeaconWriteCallback(boolean isTrue, int how, int rssi, String mac) {
                }

                @Override
                public void onQueryDialModeCallback(boolean isDialUICustomMode, int howTimes, int max, int ver) {

                }

                @Override
                public void OnResultCustomTestStatus(boolean isSuccess, int typeBle, CustomTestStatusInfo mCustomTestStatusInfo) {


                }

                @Override
                public void onSportsTimeCallback(boolean isSportStart, String time, int smartBandStepsCount, int power) {

                }

                @Override
                public void OnResultHeartRateHeadset(boolean isSuccess, int type, int how1, int how2, HeartRateHeadsetSportModeInfo heartRateHeadsetInfo) {

                }
            });
        }
    }

    /**
     * Reads the connected device's firm, name and address from preferences and copies one kind of
     * SDK data into the app database. Kind ids are 0 steps, 1 sport, 2 heart rate, 3 sleep, 5
     * oxygen and 6 blood pressure. Afterwards it posts a SyncDataEvent carrying the id. That event
     * is posted for every id, including ones with no case below.
     */
    private void refreshData(Context context, int id, UTESQLOperate uTESQLOperate) {
        int firm = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        switch (id) {
            case 0:
                // Case 0 writes today's total (offset 0) as a WatchTotalEntity with a null id, so
                // each sync adds a new row. If the SDK has no record for today, it stores zeros.
                // Calories and distance are scaled by 1000, so a distance of 1.25 is stored as
                // 1250.
                StepInfo currentDay = uTESQLOperate.queryStepInfo(CalendarUtils.getCalendar(0));
                WatchTotalEntity watchTotalEntity = new WatchTotalEntity();
                watchTotalEntity.setId(null);
                watchTotalEntity.setTime(System.currentTimeMillis());
                watchTotalEntity.setSteps(currentDay == null ? 0 : currentDay.getStep());
                watchTotalEntity.setCalorie(currentDay == null ? 0 : currentDay.calories * 1000);
                watchTotalEntity.setDistance(currentDay == null ? 0 : currentDay.getDistance() * 1000);
                watchTotalEntity.setDeviceFirm(firm);
                watchTotalEntity.setDeviceName(deviceName);
                watchTotalEntity.setDeviceMac(deviceMac);
                // The same step total is also cached in preferences.
                SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
                WatchTotalEntityDao watchTotalDao = DbManager.getDaoSession().getWatchTotalEntityDao();
                watchTotalDao.save(watchTotalEntity);


                // Hourly step records for every day the SDK holds. They are filtered against the
                // time of the StepEntity with the highest Id, which is the last row inserted.
                List<StepOneDayAllInfo> oneDaysInfos = uTESQLOperate.queryRunWalkAllDay();
                StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
                StepEntity lastedTime = stepEntityDao.queryBuilder().orderDesc(StepEntityDao.Properties.Id).limit(1).build().unique();
                long lastTime = lastedTime != null ? lastedTime.getTime() : 0;
                String mHeight = SharedPreferencesUtil.getInstance().getUserHeight();
                // The last two characters of the stored height are dropped and the rest is parsed
                // as a float. A remainder that is not numeric throws NumberFormatException and
                // aborts the whole refresh.
                float stepLength = StepsUtil.getStepLength(Float.parseFloat(mHeight.substring(0, mHeight.length() - 2)), SharedPreferencesUtil.getInstance().getUserSex() == C.SEX_MAN);
                String mWeight = SharedPreferencesUtil.getInstance().getUserWeight();
                // Only the weight label's length is stripped. For a two-character label following
                // 60.0, the string 60.0 is parsed as 60.0f.
                float weight = Float.parseFloat(mWeight.substring(0, mWeight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
                List<StepEntity> stepEntityList = new ArrayList<>();

                for (StepOneDayAllInfo info : oneDaysInfos) {
                    // Days with an empty calendar string are skipped, because the timestamp is
                    // built from that string.
                    if (!StringUtils.isEmpty(info.getCalendar())) {
                        for (StepOneHourInfo item : info.getStepOneHourArrayInfo()) {
                            int step = item.getStep();
                            // getTime() is in minutes, and the record is stamped at the hour
                            // before time / 60. For 600 minutes, time is 10 and hour becomes
                            // "090000"; for 60 minutes it becomes "000000". The string is appended
                            // to the day's calendar text and parsed by dateTimeToTimestamp.
                            int time = item.getTime() / 60;
                            String hour = (time - 1 < 10) ? "0" + (time - 1) + "0000" : (time - 1) + "0000";
                            long currentTime = DateUtil.dateTimeToTimestamp(info.getCalendar() + hour);
                            // Keeps only hours that have steps and that are later than the newest
                            // stored step row, so re-running a sync does not duplicate hours.
                            if (step > 0 && currentTime > lastTime) {
                                // Distance comes from steps and the step length derived from
                                // height and sex. Calories come from that distance and the parsed
                                // weight.
                                float disance = StepsUtil.step2Km(step, stepLength);
                                stepEntityList.add(new StepEntity(null, currentTime,
                                        step,
                                        disance,
                                        StepsUtil.km2Calories(disance, weight),
                                        firm, deviceName, deviceMac));
                            }
                        }
                    }
                }
                // One transaction for the whole batch, skipped when nothing is new.
                if (stepEntityList.size() > 0)
                    stepEntityDao.saveInTx(stepEntityList);

                break;
            case 1:
                // Case 1 scans today and the six days before it (offsets -6 to 0). A record is
                // kept when its start is after the newest stored sport, found by ordering on Time,
                // not Id as the other kinds do.
                SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                SportEntity lastSport = sportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
                long lastSportTime = lastSport != null ? lastSport.getTime() : 0;
                // 未知的运动模式沿用上一条记录的类型
                int type = C.SPORT_RUN;
                for (int i = -6; i < 1; i++) {
                    List<SportsModesInfo> sportsModesList = uTESQLOperate.querySportsModes(CalendarUtils.getCalendar(i));
                    for (SportsModesInfo info : sportsModesList) {
                        long startTime = DateUtil.dateTimeToTimestamp(info.getStartDateTime());
                        if (startTime > lastSportTime) {
                            long endTime = DateUtil.dateTimeToTimestamp(info.getEndDateTime());
                            SportEntity sportEntity = new SportEntity();
                            sportEntity.setId(null);
                            // The device distance is set first and then zeroed for modes 2, 4, 5,
                            // 6, 10, 11 and 19. Modes 1, 8, 9 and 21 keep it.
                            sportEntity.setDistance(info.getBleSportsDistance());
                            switch (info.getCurrentSportsModes()) {
                                case 1:
                                    type = C.SPORT_RUN;
                                    break;
                                case 2:
                                    type = C.SPORT_RIDI;
                                    sportEntity.setDistance(0);
                                    break;
                                case 4:
                                    type = C.SPORT_SWIM;
                                    sportEntity.setDistance(0);
                                    break;
                                case 5:
                                    type = C.SPORT_BADMINTON;
                                    sportEntity.setDistance(0);
                                    break;
                                case 6:
                                    type = C.SPORT_PING_PONG;
                                    sportEntity.setDistance(0);
                                    break;
                                case 8:
                                    type = C.SPORT_MOUNTAIN;
                                    break;
                                case 9:
                                    type = C.SPORT_WALK;
                                    break;
                                case 10:
                                    type = C.SPORT_BB;
                                    sportEntity.setDistance(0);
                                    break;
                                case 11:
                                    type = C.SPORT_FB;
                                    sportEntity.setDistance(0);
                                    break;

                                case 21:
                                    type = C.SPORT_ELLIPTICAL_TRAINER;
                                    break;
                                case 19:
                                    type = C.SPORT_YOGA;
                                    sportEntity.setDistance(0);
                                    break;
                            }
                            sportEntity.setType(type);
                            sportEntity.setTime(startTime);
                            sportEntity.setCalories(info.getBleSportsCalories());
                            sportEntity.setSteps(info.getBleStepCount());
                            // Duration in whole seconds. Example: a start and end thirty minutes
                            // apart differ by 1,800,000 ms, which gives 1800.
                            sportEntity.setDuration((int) ((endTime - startTime) / 1000));
                            sportEntity.setDeviceFirm(firm);
                            sportEntity.setDeviceName(deviceName);
                            sportEntity.setDeviceMac(deviceMac);
                            // insertOrReplace returns the new row id, which each
                            // SportDetailsEntity uses as its parent reference.
                            Long sportId = sportEntityDao.insertOrReplace(sportEntity);
                            List<SportDetailsEntity> sportDetailsEntityList = new ArrayList<>();
                            // The rate string is hex; each decoded byte, unsigned, becomes one
                            // SportDetailsEntity, kept in order.
                            for (byte b : GBUtils.getInstance(context).hexStringToBytes(info.getBleAllRate())) {
                                // b & 0xFF keeps rates above 127 positive. A byte holding -101 is
                                // stored as 155.
                                sportDetailsEntityList.add(new SportDetailsEntity(null, sportId, 0, 0, 0, b & 0xFF, 0));
                            }
                            if (sportDetailsEntityList.size() > 0)
                                DbManager.getDaoSession().getSportDetailsEntityDao().saveInTx(sportDetailsEntityList);
                        }
                    }

                }
                break;
            case 2:
                // Case 2 takes every 24-hour rate row the SDK holds. A row is kept when its rate
                // is strictly between 30 and 200 and it is newer than the latest stored heart row.
                // So 30 and 200 are dropped, and 31 and 199 are kept.
                List<Rate24HourDayInfo> oneDayRateList = uTESQLOperate.query24HourRateAllInfo();
                HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
                HeartDateEntity lastedHeartTime = heartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Id).limit(1).build().unique();
                long lastHeartTime = lastedHeartTime != null ? lastedHeartTime.getTime() : 0;
                List<HeartDateEntity> heartDateEntityList = new ArrayList<>();
                for (Rate24HourDayInfo info : oneDayRateList) {
                    long currentTime = DateUtil.dateToTimestamp(info.getCalendar(), info.getTime());
                    int rate = info.getRate();
                    if (rate > 30 && rate < 200 && currentTime > lastHeartTime) {
                        heartDateEntityList.add(new HeartDateEntity(null, currentTime, rate, firm, deviceName, deviceMac));
                    }
                }
                if (heartDateEntityList.size() > 0)
                    heartDateEntityDao.saveInTx(heartDateEntityList);
                break;
            case 3:
                // Sleep for today and the previous six days. saveSleepData does its own newer-than
                // check for each day, and days with no SDK record are skipped.
                for (int i = -6; i < 1; i++) {
                    SleepTimeInfo sleepDayInfos = uTESQLOperate.querySleepInfo(CalendarUtils.getCalendar(i));
                    if (sleepDayInfos != null) {
                        saveSleepData(sleepDayInfos, CalendarUtils.getCalendar(i), firm, deviceName, deviceMac);
                    }
                }
                break;
            case 5:
                // Case 5 covers the same seven days as sport. Unlike addOxygenListener, it applies
                // no lower bound to the value.
                List<BloodOxygenEntity> bloodOxygenEntityList = new ArrayList<>();
                BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                BloodOxygenEntity lastedBoTime = bloodOxygenEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
                long lastBoTime = lastedBoTime != null ? lastedBoTime.getTime() : 0;
                for (int i = -6; i < 1; i++) {
                    List<OxygenInfo> oxygenInfos = uTESQLOperate.queryOxygenDate(CalendarUtils.getCalendar(i));
                    if (oxygenInfos != null && oxygenInfos.size() > 0) {
                        for (OxygenInfo info : oxygenInfos) {
                            long currentTime = DateUtil.dateToTimestamp(CalendarUtils.getCalendar(i), info.getTime());
                            if (currentTime > lastBoTime) {
                                BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity(null, currentTime, info.getOxygenValue(), firm, deviceName, deviceMac);
                                bloodOxygenEntityList.add(bloodOxygenEntity);
                            }
                        }
                    }
                }
                if (bloodOxygenEntityList.size() > 0)
                    bloodOxygenEntityDao.saveInTx(bloodOxygenEntityList);
                break;
            case 6:
                // Case 6 uses the same seven-day window and newer-than filter as oxygen. The
                // entity takes the low value before the high one.
                List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
                BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                BloodPressureEntity lastedBpTime = bloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
                long lastBpTime = lastedBpTime != null ? lastedBpTime.getTime() : 0;
                for (int i = -6; i < 1; i++) {
                    List<BPVOneDayInfo> bpvOneDayInfoList = uTESQLOperate.queryBloodPressureOneDayInfo(CalendarUtils.getCalendar(i));
                    if (bpvOneDayInfoList != null && bpvOneDayInfoList.size() > 0) {
                        for (BPVOneDayInfo info : bpvOneDayInfoList) {
                            long currentTime = DateUtil.dateToTimestamp(CalendarUtils.getCalendar(i), info.getBloodPressureTime());
                            if (currentTime > lastBpTime) {
                                BloodPressureEntity bloodPressureEntity = new BloodPressureEntity(null, currentTime, info.getLowBloodPressure(), info.getHightBloodPressure(),
                                        firm, deviceName, deviceMac);
                                bloodPressureEntityList.add(bloodPressureEntity);
                            }
                        }
                    }
                }
                if (bloodPressureEntityList.size() > 0)
                    bloodPressureEntityDao.saveInTx(bloodPressureEntityList);
                break;
        }
        // The id is wrapped in a list because SyncDataEvent carries a list of refreshed kinds.
        List<Integer> data = new ArrayList<>();
        data.add(id);
        EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS, data));
    }

    /**
     * Creates one SleepEntity per day, stamped at that day's start. The day is skipped entirely
     * when the newest stored sleep row is at or after that start, so a day already saved is never
     * rewritten. The day's state segments are then chained from the begin time and saved under the
     * new sleep id.
     */
    private void saveSleepData(SleepTimeInfo info, String time, int firm, String deviceName, String deviceMac) {

        SleepEntityDao sleepDao = DbManager.getDaoSession().getSleepEntityDao();
        SleepEntity lastedTime = sleepDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Id).limit(1).build().unique();
        long lastTime = lastedTime != null ? lastedTime.getTime() : 0;
        if (lastTime >= DateUtil.dateToTimestamp(time, 0)) return;
        Long sleepId = sleepDao.insertOrReplace(new SleepEntity(null, DateUtil.dateToTimestamp(time, 0), firm, deviceName, deviceMac));
        // getBeginTime is in minutes. If its hour is above 12, the sleep began the previous
        // evening, so the timestamp is built from the day string parsed as a number minus one.
        // Example: 1380 minutes is hour 23, giving the previous day; 120 minutes is hour 2, giving
        // the same day. Hour 12 itself stays on the same day.
        int sleepTime = info.getBeginTime() / 60;
        long startTime = sleepTime >12? DateUtil.dateToTimestamp(String.valueOf(Integer.parseInt(time)-1), info.getBeginTime()) : DateUtil.dateToTimestamp(time, info.getBeginTime());
        List<SleepStateEntity> sleepStatusList = new ArrayList<>();
        // SDK states 0, 1 and 2 map to 1, 2 and 3. Any other state reuses the previous segment's
        // status, or 0 for the first segment.
        int status = 0;
        for (int i = 0; i < info.getDurationTimeArray().length; i++) {
            switch (info.getSleepStatueArray()[i]) {
                case 0:
                    status = 1;
                    break;
                case 1:
                    status = 2;
                    break;
                case 2:
                    status = 3;
                    break;
            }
            // Each duration is in minutes, and segments are placed back to back. Example: start S
            // with durations 30 and 45 gives [S, S+1,800,000] and [S+1,800,000, S+4,500,000]. The
            // loop runs over the duration array, so the state array must be at least as long.
            int mStartTime = info.getDurationTimeArray()[i];
            SleepStateEntity sleepStateEntity = new SleepStateEntity(null, sleepId, status, startTime, startTime + 60 * mStartTime * 1000);
            sleepStatusList.add(sleepStateEntity);
            startTime += 60 * mStartTime * 1000;
        }
        if (sleepStatusList.size() > 0)
            DbManager.getDaoSession().getSleepStateEntityDao().saveInTx(sleepStatusList);
    }

    //请求电量
    public void requestBattery(WriteCommandToBLE mWriteCommandToBLE) {

        // Result code 10 cancels this timeout. Without it, outTimeCommand(0) releases the queue
        // after three seconds.
        mWriteCommandToBLE.sendToReadBLEBattery();

        outTimeCommand(0);

    }

    //固件版本信息
    public void firmwareInfo(WriteCommandToBLE mWriteCommandToBLE) {
        // Acknowledged by result code 7, or released by the timeout for task 1.
        mWriteCommandToBLE.sendToReadBLEVersion();
        outTimeCommand(1);
    }

    //设置用户信息
    public void setUserInfo(WriteCommandToBLE mWriteCommandToBLE) {
        String mHeight = SharedPreferencesUtil.getInstance().getUserHeight();
        // Drops the last two characters of the stored height and parses an int. The same string is
        // parsed as a float in refreshData.
        int height = Integer.parseInt(mHeight.substring(0, mHeight.length() - 2));
        String mWeight = SharedPreferencesUtil.getInstance().getUserWeight();
        // Strips the weight label and two more characters before parsing an int. For a
        // two-character label following 60.0, six characters minus four leaves 60.
        int weight = Integer.parseInt(mWeight.substring(0, mWeight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length() - 2));
        int age = DateUtil.getAgeByStoredBirthday(SharedPreferencesUtil.getInstance().getUserBirthday());
        int sex = SharedPreferencesUtil.getInstance().getUserSex();
        StepsUtil.getStepLength(height, sex == C.SEX_MAN);

        int maxStep = SharedPreferencesUtil.getInstance().getScreenTime();
        int unit = SharedPreferencesUtil.getInstance().getUserFlagStep();
        boolean isBright = SharedPreferencesUtil.getInstance().isWristLight();

        // The temperature flag sends 0 for centigrade and 1 otherwise. Result code 8 cancels
        // timeout task 2.
        mWriteCommandToBLE.sendStepLenAndWeightToBLE(height, weight, maxStep, unit, isBright, true, 150, sex == C.SEX_MAN, age, true, true, 50, SharedPreferencesUtil.getInstance().isCentigradeUnit() ? 0 : 1, false);
        outTimeCommand(2);
    }

    public void syncAllStepData(WriteCommandToBLE mWriteCommandToBLE) {

        // No timer is armed here. The queue is released by result code 2 (done) or 92 (timeout and
        // requeue).
        mWriteCommandToBLE.syncAllStepData();
    }

    public void syncAllSportData(WriteCommandToBLE mWriteCommandToBLE) {

        // The sport sync starts from the newest stored sport's time, formatted by
        // DateUtil.getTimeId, or from a fixed start string when none is stored. Completion arrives
        // through OnResultSportsModes.
        SportEntity sportEntity = DbManager.getDaoSession().getSportEntityDao().queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
        long lastSportTime = sportEntity != null ? sportEntity.getTime() : 0;
        mWriteCommandToBLE.syncMultipleSportsModes(lastSportTime == 0 ? "202101010000" : DateUtil.getTimeId(lastSportTime));
    }

    public void syncHeartRateData(WriteCommandToBLE mWriteCommandToBLE) {
        // Released by result code 82 or by timeout code 95.
        mWriteCommandToBLE.sync24HourRate();
    }

    public void syncAllSleepData(WriteCommandToBLE mWriteCommandToBLE) {
        // Released by result code 5 or by timeout code 93.
        mWriteCommandToBLE.syncAllSleepData();
    }

    public void syncOxygenData(WriteCommandToBLE mWriteCommandToBLE) {
        // Released only by result code 124; no timeout code is handled for oxygen.
        mWriteCommandToBLE.syncOxygenData();
    }
    public void syncAllBloodPressureData(WriteCommandToBLE mWriteCommandToBLE) {
        // Released by result code 47 or by timeout code 96.
        mWriteCommandToBLE.syncAllBloodPressureData();
    }
    /**
     * mClockNum is a 1-based slot matched against loadAll order. Example: with two stored alarms,
     * slot 2 sends alarms.get(1) and slot 3 is written as disabled. Slot 0 would call get(-1) and
     * throw, so callers must pass 1 or more.
     */
    public void updateAlarm(WriteCommandToBLE mWriteCommandToBLE, int mClockNum) {
        LogUtils.d("clx", "--------alarmPosition：" + mClockNum);
        List<AlarmEntity> alarmEntities = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        if (mClockNum > alarmEntities.size()) {
            // The slot's alarm was deleted: the slot is written off, so it no longer rings.
            mWriteCommandToBLE.sendToSetAlarmCommand(mClockNum, (byte) 0, 0, 0, false, 3);
            outTimeCommand(14);
            return;
        }
        AlarmEntity alarmEntity = alarmEntities.get(mClockNum - 1);
        alarm(mWriteCommandToBLE, alarmEntity, mClockNum);
    }

    /**
     * Builds the weekday bitmask from a comma list in which "0" to "6" set bits 0 to 6. Example:
     * "1,3,5" gives 2 + 8 + 32 = 42. Other entries are ignored, and an empty or null list gives 0.
     * Exactly seven entries force 127, whatever they contain.
     */
    private void alarm(WriteCommandToBLE mWriteCommandToBLE, AlarmEntity alarmEntity, final int position) {
        String weekIndex = alarmEntity.getWeekIndex();
        byte week = 0;
        if (!StringUtils.isEmpty(weekIndex)) {
            String[] strings = alarmEntity.getWeekIndex().split(",");

            for (int i = 0; i < strings.length; i++) {
                if (StringUtils.equals(strings[i], "0")) {
                    week |= (byte) 0x01 << 0;
                } else if (StringUtils.equals(strings[i], "1")) {
                    week |= (byte) 0x01 << 1;
                } else if (StringUtils.equals(strings[i], "2")) {
                    week |= (byte) 0x01 << 2;
                } else if (StringUtils.equals(strings[i], "3")) {
                    week |= (byte) 0x01 << 3;
                } else if (StringUtils.equals(strings[i], "4")) {
                    week |= (byte) 0x01 << 4;
                } else if (StringUtils.equals(strings[i], "5")) {
                    week |= (byte) 0x01 << 5;
                } else if (StringUtils.equals(strings[i], "6")) {
                    week |= (byte) 0x01 << 6;
                }
            }
            if (strings.length == 7) week = 127;
        }
        // Only hour and minute of the stored time are sent. Result codes 29 to 31 cancel the
        // timeout.
        Calendar calendar = DateUtil.getDate(alarmEntity.getTime());
        mWriteCommandToBLE.sendToSetAlarmCommand(position, week,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                alarmEntity.getOpen(), 3);
        outTimeCommand(14);
    }


    //寻找设备
    public void findDevice(WriteCommandToBLE mWriteCommandToBLE) {
        // No result code is handled for this command, so a fixed 500 ms timer releases the queue.
        mWriteCommandToBLE.findBand(2);

        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mBleMessageQueue.setNext(true);
                }, throwable -> {

                });
    }

    //打开摇一摇拍照
    public void openTakePicture(WriteCommandToBLE mWriteCommandToBLE) {
        // Results 57 and 58 only log, so the 500 ms closeCommand is what releases the queue.
        mWriteCommandToBLE.openShakeMode();
        closeCommand(500);
    }

    //关闭摇一摇拍照
    public void closeTakePicture(WriteCommandToBLE mWriteCommandToBLE) {
        mWriteCommandToBLE.closeShakeMode();
        closeCommand(500);
    }

    //消息通知
    public void sendNotification(Context context, WriteCommandToBLE mWriteCommandToBLE, int type, String text, String other) {
        // Translates the app's notification type into the device's type code. Types not listed,
        // such as 12, pass through unchanged. Type 1 also stores the sender in the SDK's settings
        // preferences before sending. commit writes synchronously, so the value is stored before
        // sendTextToBle runs.
        isNotification = true;
        switch (type) {
            case 1:
                type = 3;
                SharedPreferences preferences = context.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sms_received_number", other);
                editor.commit();
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 6;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 7;
                break;
            case 7:
                type = 13;
                break;
            case 8:
                type = 12;
                break;
            case 9:
                type = 11;
                break;
            case 10:
                type = 19;
                break;
            case 11:
                type = 8;
                break;
            case 13:
                type = 9;
                break;
            case 14:
                type = 17;
                break;
            case 15:
                type = 14;
                break;
            case 101:
                type = 0;
                break;
            case 102:
                // Type 102 sends no text. It stops vibration, starts the 500 ms release timer and
                // then sends the off-hook command.
                isNotification = false;
                SdkManager.getInstance().stopVibration();
                closeCommand(500);
                mWriteCommandToBLE.sendOffHookCommand();
                break;
        }
        if (isNotification) {
            mWriteCommandToBLE.sendTextToBle(text, type);
            // outTimeCommand has no case for 18, so a timeout only releases the queue without
            // logging. Results 36 and 37 cancel it.
            outTimeCommand(18);
        }
    }

    public void reminderNum(WriteCommandToBLE mWriteCommandToBLE, int num) {
        // No result code is handled for this command, so the queue is released by the 500 ms
        // timer.
        mWriteCommandToBLE.sendQQWeChatVibrationCommand(num);
        closeCommand(500);
    }

    //久坐提醒
    public void sitRemind(WriteCommandToBLE mWriteCommandToBLE, String week, Calendar startCalendar, Calendar endCalendar, int time) {
        // The on/off flag comes from preferences and the rest from the arguments. Result codes 25
        // (on) and 26 (off) cancel timeout task 11.
        mWriteCommandToBLE.sendSedentaryRemindCommand(SharedPreferencesUtil.getInstance().isSitting() ? 1 : 0,
                time, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE),
                endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true);
        outTimeCommand(11);
    }
    //饮水提醒
    public void drinkWaterRemind(WriteCommandToBLE mWriteCommandToBLE, Calendar startCalendar, Calendar endCalendar, int time) {
    }
    //勿扰
    public void dnd(WriteCommandToBLE mWriteCommandToBLE, Calendar startCalendar, Calendar endCalendar) {
        // The reminder flag comes from preferences. The device answers with OnDataResult 84 or 85,
        // which cancels timeout task 12.
        mWriteCommandToBLE.sendDisturbToBle(false, false, SharedPreferencesUtil.getInstance().isDndRemind(), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE),
                endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE));
        LogUtils.d("devuser", "发送到手表：" + DateUtil.format(startCalendar.getTimeInMillis(), 1) + DateUtil.format(endCalendar.getTimeInMillis(), 1));
        outTimeCommand(12);
    }

    //健康监测
    public void healthMonitor(WriteCommandToBLE mWriteCommandToBLE, Calendar startCalendar, Calendar endCalendar, int time) {
        // Only the on/off switch from preferences is sent. Result code 89 cancels timeout task 13.
        mWriteCommandToBLE.open24HourRate(SharedPreferencesUtil.getInstance().isHealthRemind());
        outTimeCommand(13);
    }

    //恢复出厂设置
    public void restoreFactory(WriteCommandToBLE mWriteCommandToBLE, Callback callback) {
        // The callback reports success as soon as the command is sent, not on a device reply, and
        // the queue is released after 500 ms.
        mWriteCommandToBLE.deleteDevicesAllData();
        callback.onSuccess();
        closeCommand(500);
    }

    //设置语言
    public void setLanguage(WriteCommandToBLE mWriteCommandToBLE) {
        // Result code 78 posts a RefreshEvent and cancels timeout task 20.
        mWriteCommandToBLE.syncBandLanguage(0);
        outTimeCommand(20);
    }

    //同步天气
    public void setWeather(WriteCommandToBLE mWriteCommandToBLE, String cityName, int weatherCurrent, int weatherHigh, int weatherLow, int tomorrowWeatherCode, List<WeatherEntity.ForecastBean> weatherBeans) {
        String city = cityName;
        // The city name is cut to its first four characters, so a six-character name keeps only
        // the first four.
        if (cityName.length() > 4) {
            city = cityName.substring(0, 4);
        }
        SevenDayWeatherInfo sevenDayWeatherInfo = new SevenDayWeatherInfo();
        sevenDayWeatherInfo.setCityName(city);
        // The weather code is converted by getWeatherStr, and an unmapped index becomes an empty
        // string.
        sevenDayWeatherInfo.setTodayWeatherCode(getWeatherStr(tomorrowWeatherCode));
        sevenDayWeatherInfo.setTodayTmpCurrent(weatherCurrent);
        sevenDayWeatherInfo.setTodayTmpMax(weatherHigh);
        sevenDayWeatherInfo.setTodayTmpMin(weatherLow);
        mWriteCommandToBLE.syncWeatherToBLEForXiaoYang(sevenDayWeatherInfo);
        // A fixed one-second timer releases the queue. Result code 51 also releases it when the
        // device answers.
        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mBleMessageQueue.setNext(true);
                }, throwable -> {
                });
    }

    /**
     * Firmware mode hands the file to the update helper, whose progress reaches mHandler. Dial
     * mode records the path and sets isOnlineDial so that the dial listener's case 1 reads the
     * file. addOnlineDialListener must already be registered for dial mode to go further.
     */
    public void startDfu(Updates mDfuHelper, WriteCommandToBLE mWriteCommandToBLE, Context context, String path, boolean isFirmwareUpgrade) {
        mPath = path;
        if (isFirmwareUpgrade) {
            mDfuHelper.setHandler(mHandler);
            mDfuHelper.startOTA(path);
            mDfuHelper.setOnServerCallbackListener((i, s) -> LogUtils.d("clx", "------i:" + i + "-------s:" + s));
        } else {
            // 准备发送表盘数据
            isOnlineDial = true;
            mWriteCommandToBLE.prepareSendOnlineDialData();
        }
    }

    // 添加同步手表的进度监听回调
    private void watchSyncProgress(WriteCommandToBLE mWriteCommandToBLE) {
        // Called on each case 1 of the dial listener, so every upload installs a fresh progress
        // listener posting SYNC_DIAL progress.
        mWriteCommandToBLE.setWatchSyncProgressListener(progress -> {
            EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.LOADING_CODE, progress));
        });
    }

    //在线表盘升级
    public void addOnlineDialListener(Context context, WriteCommandToBLE writeCommandToBLE, BluetoothLeService mBluetoothLeService) {
        // Drives a dial upload through device-reported steps: 0 configure, 1 ready for data, 2
        // success, 3 verification failure, 4 file too large. Steps 2 to 4 release the queue and
        // post a SYNC_DIAL result event.
        mBluetoothLeService.setOnlineDialListener(i -> {
            switch (i) {
                case 0:
                    // prepare to upgrade the dial
                    LogUtils.d("clx", "------配置表盘");
                    break;
                case 1:
                    // send dial pic data
                    LogUtils.d("准备发送表盘数据");
                    watchSyncProgress(writeCommandToBLE);
                    byte[] byteData = null;
                    // File mode reads the bin at mPath. Otherwise a preview bitmap is composed
                    // from the entity's text bitmap, and the entity's data is composited onto it.
                    if (isOnlineDial) {
                        byteData = Rgb.getInstance().readBinToByte(context, mPath);
                    } else {
                        LogUtils.d("clx", "-----------" + mDialCustomEntity.getTextBitmap());
                        Bitmap baseBitmap =
                                Rgb.getInstance().compositePreviewBitmap(context, mDialCustomEntity.getTextBitmap(), 0, "");
                        byteData = Rgb.getInstance().compositePreviewToByte(context, mDialCustomEntity.getData(), baseBitmap);
                        SPUtil.getInstance(context).getBleConnectStatus();
                    }
                    // Empty data or a disconnected link ends this step without sending anything.
                    if (byteData == null || byteData.length <= 0)
                        return;
                    boolean isBleConnectStatus = SPUtil.getInstance(context).getBleConnectStatus();
                    if (!isBleConnectStatus) {
                        LogUtils.d("clx", "------蓝牙未连接");
                        return;
                    } else {
                        writeCommandToBLE.sendOnlineDialData(byteData);
                    }

                    break;
                case 2:
                    // dial pic upgrade completion
                    LogUtils.d("clx", "------表盘同步成功");
                    mBleMessageQueue.setNext(true);
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.SUCCESS_CODE, 0));
                    break;
                case 3:
                    // dial pic failed verification
                    mBleMessageQueue.setNext(true);
                    LogUtils.d("clx", "------表盘效验失败");
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, 0));
                    break;
                case 4:
                    // dial file too large to be upgraded
                    mBleMessageQueue.setNext(true);
                    LogUtils.d("clx", "------表盘过大");
                    EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, 0));
                    break;
            }
        });
    }

    public void addOxygenListener(BluetoothLeService mBluetoothLeService) {

        // Device firm, name and address are read once, when the listener is registered, and reused
        // for every reading after that.
        int firm = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        mBluetoothLeService.setOxygenListener((state, oxygenInfo) -> {
            List<BloodOxygenEntity> bloodOxygenEntityList = new ArrayList<>();
            long currentTime = DateUtil.dateToTimestamp(oxygenInfo.getStartDate(), oxygenInfo.getTime());
            int value = oxygenInfo.getOxygenValue();
            // Live readings below 80 are dropped. Each kept reading is saved on its own and
            // announced as C.MAIN_SPO.
            if (value >= 80) {
                BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity(null, currentTime, value, firm, deviceName, deviceMac);
                bloodOxygenEntityList.add(bloodOxygenEntity);
            }
            if (bloodOxygenEntityList.size() > 0) {
                DbManager.getDaoSession().getBloodOxygenEntityDao().saveInTx(bloodOxygenEntityList);

                List<Integer> data = new ArrayList<>();
                data.add(C.MAIN_SPO);
                EventBus.getDefault().post(new SyncDataEvent(C.SYNC_DATA_SUCCESS, data));
            }
        });

    }

    /**
     * Arms a three-second timer on the main thread and stores it so a result code can cancel it.
     * If it fires, it logs by task id (18 has no log line) and releases the queue. Example:
     * sitRemind arms task 11; if code 25 arrives after one second, the timer is disposed and
     * setNext runs only once.
     */
    private void outTimeCommand(int uteTask) {
        LogUtils.d("clx", "------超时时间：" + 3 * 1000);
        mOutTimeDisposable = Flowable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    switch (uteTask) {
                        case 0:
                            LogUtils.d("clx", "请求电量超时");
                            break;
                        case 1:
                            LogUtils.d("clx", "获取版本号超时");
                            break;
                        case 2:
                            LogUtils.d("clx", "同步用户信息超时");
                            break;
                        case 11:

                            LogUtils.d("clx", "设置久坐提醒超时");
                            break;
                        case 12:
                            LogUtils.d("clx", "设置勿扰超时");
                            break;
                        case 13:
                            LogUtils.d("clx", "开启24小时心率超时");
                            break;
                        case 14:
                            LogUtils.d("clx", "添加闹钟超时");
                            break;
                        case 20:
                            LogUtils.d("clx", "语言设置超时");
                            break;
                    }
                    mBleMessageQueue.setNext(true);
                }, throwable -> {

                });

    }

    private void closeCommand(int closeTime) {
        // A fixed-delay release that is not stored, so no result code can cancel it. Commands
        // using it rely on the delay alone to move the queue on.
        Flowable.timer(closeTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mBleMessageQueue.setNext(true);
                }, throwable -> {

                });
    }

    //设置公英制
    public void settingUnit(WriteCommandToBLE mWriteCommandToBLE, Context context) {
        // Sends 1 when the distance label is "km" and 2 otherwise. The hour format is 1 for
        // 24-hour and 2 for 12-hour.
        mWriteCommandToBLE.sendUnitAndHourFormatToBLE(StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance()) ? 1 : 2, !SharedPreferencesUtil.getInstance().is24TimeStyle() ? 2 : 1);
        closeCommand(500);
    }

    //挂断电话
    public void endCall(WriteCommandToBLE mWriteCommandToBLE) {
        // The queue is released by the 500 ms timer, and no result code is handled for this
        // command.
        mWriteCommandToBLE.sendEndCallToBle(false);
        closeCommand(500);
    }

    //关闭消息通知
    public void sendStopVibrationCommand(WriteCommandToBLE mWriteCommandToBLE) {
        // The queue is released after 500 ms, the same as the other fire-and-forget commands.
        mWriteCommandToBLE.sendStopVibrationCommand();
        closeCommand(500);
    }

    //制作表盘
    public void startCreateDial(WriteCommandToBLE writeCommandToBLE, Context context, String mPath, DialCustomEntity entity, boolean isOnlineDial) {
        // The mPath parameter shadows the field and is not stored. With isOnlineDial false, the
        // listener's case 1 uses mDialCustomEntity. With true, it reads the field mPath left by an
        // earlier startDfu.
        this.isOnlineDial = isOnlineDial;
        mDialCustomEntity = entity;
        writeCommandToBLE.prepareSendOnlineDialData();
    }

    /**
     * Maps the app's weather index to the device's code string. Indexes 0 and 1 share one code,
     * and any index outside 0 to 15 returns the empty string.
     */
    private String getWeatherStr(int number) {
        String i = "";
        switch (number) {
            case 0:
            case 1:
                i = "100";
                break;
            case 2:
                i = "101";
                break;
            case 3:
                i = "104";
                break;
            case 4:
                i = "300";
                break;
            case 5:
                i = "302";
                break;
            case 6:
                i = "305";
                break;
            case 7:
                i = "306";
                break;
            case 8:
                i = "307";
                break;
            case 9:
                i = "308";
                break;
            case 10:
                i = "404";
                break;
            case 11:
                i = "400";
                break;
            case 12:
                i = "402";
                break;
            case 13:
                i = "403";
                break;
            case 14:
                i = "507";
                break;
            case 15:
                i = "501";
                break;
        }

        return i;
    }

}
