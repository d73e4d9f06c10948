/*
 * Forwards the app's settings and commands to a ZH watch through ZhBraceletService, and routes
 * everything the watch reports to MakerWatch.report, which turns it into events. The service is
 * stored once addConnectorListener or receiveMessage runs. firmwareInfo, getElectricity, syncData
 * and the dial methods use that stored service, while the other commands take the service as a
 * parameter. Records are pulled kind by kind through readRecords and stored by MakerWatch.sync.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;

import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.Calendar;

/**
 * The ZH watches (sdk type 3) over the maker's service: settings and commands go to the watch as
 * they come; what it reports comes back through MakerWatch.
 */
public class ZhSdk {
    private static final ZhSdk INSTANCE = new ZhSdk();
    /**
     * Armed by setExamineOta and cleared on the first version request, so each arming reads the
     * version once.
     */
    private boolean mExamineOta;
    private BleMessageQueue mQueue;
    private ZhBraceletService mService;

    public static ZhSdk getInstance() {
        return INSTANCE;
    }

    public void setExamineOta(boolean examine) {
        mExamineOta = examine;
    }

    /**
     * Keeps the queue and the service, and hooks the report callback so battery, version,
     * language, connection and button reports reach MakerWatch.report.
     */
    public void addConnectorListener(ZhBraceletService service, BleMessageQueue queue) {
        mQueue = queue;
        mService = service;
        service.setOnReport(MakerWatch::report);
    }

    /**
     * Same hook as addConnectorListener, for when only the service changes; the stored queue is
     * left as it was.
     */
    public void receiveMessage(ZhBraceletService service) {
        mService = service;
        service.setOnReport(MakerWatch::report);
    }

    /** Once linked after connecting, the watch's version (and model number) is read. */
    public void firmwareInfo() {
        if (mService != null && mExamineOta) {
            // Cleared before the request, so a second call before the reply does not ask again.
            mExamineOta = false;
            mService.requestVersion();
        }
    }

    /** Before the service is bound there is no watch to ask. */
    public void getElectricity() {
        if (mService != null) {
            mService.requestBattery();
        }
    }

    /** Queue task 28: every kind of record the watch holds. */
    public void syncData() {
        if (mService != null) {
            // Day -1 disables the one-day window, so every record newer than the latest stored row
            // of its kind is kept; if the latest step row is at time T, step records at or before
            // T are skipped.
            MakerWatch.sync(mService::readRecords, -1, MakerWatch.KINDS);
        }
    }

    public void setUserInfo(ZhBraceletService service, int height, int weight, int age, boolean female) {
        service.write("user", height, weight, age, female);
    }

    public void setExerciseTarget(ZhBraceletService service, int step) {
        service.write("target", step);
    }

    public void updateAlarm(ZhBraceletService service) {
        service.write("alarms", MakerWatch.alarms());
    }

    public void findDevice(ZhBraceletService service) {
        service.write("find");
    }

    public void takePicture(ZhBraceletService service, boolean open) {
        service.write("camera", open);
    }

    public void sendNotification(ZhBraceletService service, int type, String content, String name) {
        service.write("notification", type, content, name);
    }

    public void closeCall(ZhBraceletService service) {
        service.write("end call");
    }

    public void sitRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        // The on/off state comes from preferences, not from the caller; both times use
        // MakerWatch.time (DateUtil format 4).
        service.write("sedentary", SharedPreferencesUtil.getInstance().isSitting(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void drinkWaterRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        service.write("drink water", SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    public void healthMonitor(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        service.write("health monitor", SharedPreferencesUtil.getInstance().isHealthRemind(), MakerWatch.time(start), MakerWatch.time(end), interval);
    }

    /** The switches: do not disturb, wrist light (its window when given), call reminder. */
    public void setSwitchState(ZhBraceletService service, Context context, Calendar start, Calendar end, boolean wristLight) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The third value sent is the 24-hour time style preference.
        service.write("switches", sp.isDndRemind(), sp.isWristLight(), sp.is24TimeStyle());
        // The window is written only when asked, so start and end are only read then.
        if (wristLight) {
            service.write("wrist light", sp.isWristLight(), MakerWatch.time(start), MakerWatch.time(end));
        }
    }

    public void restoreFactory(ZhBraceletService service, Callback callback) {
        // The service's boolean result picks the callback.
        if (service.restoreFactory()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setLanguage(ZhBraceletService service) {
        // Code 0 when DateUtil.isChinese holds, otherwise 1.
        service.write("language", DateUtil.isChinese() ? 0 : 1);
    }

    public void setPhysiologicalCycleInfo(ZhBraceletService service, Calendar start, int length, int period) {
        // The start date uses DateUtil format 5; length and period go as given.
        service.write("cycle", DateUtil.format(start.getTimeInMillis(), 5), length, period);
    }

    public void sendDialLayout(DialCustomEntity entity) {
        mService.write("dial layout", entity.getTimePosition(), entity.getStyle(), entity.getColor());
    }

    public void startCreateDial(DialCustomEntity entity) {
        // The layout is written first, then the image goes as a type 1 (face) transfer whose
        // progress and end post ProgressEvents.
        sendDialLayout(entity);
        mService.sendFile(entity.getData(), MakerWatch.progress(1), MakerWatch.done(1));
    }

    public void startDfu(ZhBraceletService service, Context context, String path, boolean firmware) {
        // Firmware maps to type 2 and a dial to type 1; the file is read whole into bytes before
        // sending.
        int type = firmware ? 2 : 1;
        service.sendFile(LinWearUtil.getBytes(path), MakerWatch.progress(type), MakerWatch.done(type));
    }

    public void nowMusicInfo(ZhBraceletService service, boolean playing, String music, int maxVolume) {
        service.write("music", playing, music, maxVolume);
    }

    public void takeMedicineRemind(ZhBraceletService service, boolean open, Calendar start, Calendar end, int times) {
        // With no service the reminder is dropped without notice.
        if (service != null) {
            service.write("medicine", open, MakerWatch.time(start), MakerWatch.time(end), times);
        }
    }

    public void meetingRemind(ZhBraceletService service, boolean open, Calendar time) {
        if (service != null) {
            // The meeting time uses DateUtil format 0 rather than the time-of-day format the other
            // reminders use.
            service.write("meeting", open, DateUtil.format(time.getTimeInMillis(), 0));
        }
    }
}
