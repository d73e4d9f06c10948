package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * The ZH watches (sdk type 3) over the maker's service: commands go to the watch as they come; the stand-in service answers nothing, so transfers report done at once.
 */
public class ZhSdk {
    private static final ZhSdk INSTANCE = new ZhSdk();
    private boolean mExamineOta;
    private BleMessageQueue mQueue;

    public static ZhSdk getInstance() {
        return INSTANCE;
    }

    public void setExamineOta(boolean examine) {
        mExamineOta = examine;
    }

    public void addConnectorListener(ZhBraceletService service, BleMessageQueue queue) {
        mQueue = queue;
        SdkManager.getInstance().initConnectionState(service != null && service.getBleConnectState() ? 1 : 2);
    }

    public void receiveMessage(ZhBraceletService service) {
        LogUtils.d("ZH listens to the watch");
    }

    public void getElectricity() {
        EventBus.getDefault().post(new RefreshEvent(7, true, false, 100));
    }

    public void setUserInfo(ZhBraceletService service, int height, int weight, int age, boolean female) {
        LogUtils.d("ZH user info");
    }

    public void setExerciseTarget(ZhBraceletService service, int step) {
        LogUtils.d("ZH target");
    }

    public void updateAlarm(ZhBraceletService service) {
        LogUtils.d("ZH alarms");
    }

    public void findDevice(ZhBraceletService service) {
        LogUtils.d("ZH find");
    }

    public void takePicture(ZhBraceletService service, boolean open) {
        LogUtils.d("ZH camera");
    }

    public void sendNotification(ZhBraceletService service, int type, String content, String name) {
        LogUtils.d("ZH notification");
    }

    public void closeCall(ZhBraceletService service) {
        LogUtils.d("ZH call ended");
    }

    public void sitRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        LogUtils.d("ZH sedentary");
    }

    public void drinkWaterRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        LogUtils.d("ZH drink water");
    }

    public void healthMonitor(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        LogUtils.d("ZH health monitor");
    }

    public void setSwitchState(ZhBraceletService service, Context context, Calendar start, Calendar end, boolean wristLight) {
        LogUtils.d("ZH switches");
    }

    public void restoreFactory(ZhBraceletService service, Callback callback) {
        callback.onSuccess();
    }

    public void setLanguage(ZhBraceletService service) {
        LogUtils.d("ZH language");
    }

    public void setPhysiologicalCycleInfo(ZhBraceletService service, Calendar start, int length, int period) {
        LogUtils.d("ZH cycle");
    }

    public void sendDialLayout(DialCustomEntity entity) {
        LogUtils.d("ZH dial layout");
    }

    public void startCreateDial(DialCustomEntity entity) {
        EventBus.getDefault().post(new ProgressEvent(1, 200, 0));
    }

    public void startDfu(ZhBraceletService service, Context context, String path, boolean firmware) {
        EventBus.getDefault().post(new ProgressEvent(firmware ? 2 : 1, 200, 0));
    }

    public void nowMusicInfo(ZhBraceletService service, boolean playing, String music, int maxVolume) {
        LogUtils.d("ZH music");
    }

    public void takeMedicineRemind(ZhBraceletService service, boolean open, Calendar start, Calendar end, int times) {
        LogUtils.d("ZH medicine");
    }

    public void meetingRemind(ZhBraceletService service, boolean open, Calendar time) {
        LogUtils.d("ZH meeting");
    }
}
