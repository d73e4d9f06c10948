/*
 * Queued tasks go to one of three watch SDKs: a UTE write command given to the constructor selects
 * the UTE calls, and otherwise the stored SDK type chooses CoolHot or the ZH branch. add(),
 * setNext() and clear() share the task list and the running flag under the object's lock, and the
 * timeout Runnable runs on the main looper. For each id, callers must use the addTask overload
 * whose arguments that id's case casts.
 */
package com.lw.commonsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.sdk.CoolHotSdk;
import com.lw.commonsdk.sdk.UTESdk;
import com.lw.commonsdk.sdk.ZhSdk;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the numbered watch tasks (C.TASK_*) one at a time for the UTE (type 5), ZH (3) and CoolHot
 * (4) watches: a task runs when the one before it reports back through setNext(true), or after
 * five seconds without an answer. A priority task goes to the front.
 */
public class BleMessageQueue {
    private static final long TIMEOUT = 5000;
    private final WriteCommandToBLE mWriteCommand;
    private final Context mContext;
    private final LinkedList<Task> mTasks = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted once per task in runNext and removed in setNext and clear; because it calls
     * setNext(true), a silent watch is treated the same as an answer.
     */
    private final Runnable mTimeout = () -> setNext(true);
    private boolean mRunning;

    /**
     * Holds an id and its arguments in the order the addTask overload passed them; runUte and
     * runCoolHot read them by index and cast, so an overload that does not match the id throws
     * there.
     */
    private static class Task {
        final int id;
        final String label;
        final Object[] args;

        Task(int id, String label, Object... args) {
            this.id = id;
            this.label = label;
            this.args = args;
        }
    }

    /**
     * With no write command, runNext never takes the UTE branch, and the stored SDK type decides
     * for each task.
     */
    public BleMessageQueue(Context context) {
        this(null, context);
    }

    public BleMessageQueue(WriteCommandToBLE writeCommand, Context context) {
        mWriteCommand = writeCommand;
        mContext = context;
    }

    public void addTask(int id, String label, boolean priority) {
        add(new Task(id, label), priority);
    }

    public void addTask(int id, String label, int value, boolean priority) {
        add(new Task(id, label, value), priority);
    }

    public void addTask(int id, String label, int type, String message, String name, boolean priority) {
        add(new Task(id, label, type, message, name), priority);
    }

    /**
     * Fills args as week, start, end, value; cases 11 to 13 read these indexes, and cases 12 and
     * 13 skip the week at index 0.
     */
    public void addTask(int id, String label, String week, Calendar start, Calendar end, int value, boolean priority) {
        add(new Task(id, label, week, start, end, value), priority);
    }

    public void addTask(int id, String label, String city, int temp, int max, int min, int code,
                        List<WeatherEntity.ForecastBean> forecast, boolean priority) {
        add(new Task(id, label, city, temp, max, min, code, forecast), priority);
    }

    public void addTask(int id, String label, String path, DialCustomEntity entity, boolean online, boolean priority) {
        add(new Task(id, label, path, entity, online), priority);
    }

    public void addTask(int id, String label, String path, boolean firmware, boolean priority) {
        add(new Task(id, label, path, firmware), priority);
    }

    /**
     * Priority tasks are added at the head, so two priority adds A then B run B before A; a
     * running task is never interrupted.
     */
    private synchronized void add(Task task, boolean priority) {
        if (priority) {
            mTasks.addFirst(task);
        } else {
            mTasks.addLast(task);
        }
        if (!mRunning) {
            runNext();
        }
    }

    /** The running task has answered: next runs the next one. */
    public synchronized void setNext(boolean next) {
        // Removing the timeout first keeps one task from moving the queue on twice, once by this
        // answer and again when the timeout fires.
        mHandler.removeCallbacks(mTimeout);
        mRunning = false;
        // With false the queue halts with tasks still waiting; it restarts only when add() next
        // finds nothing running.
        if (next) {
            runNext();
        }
    }

    public synchronized void clear() {
        mHandler.removeCallbacks(mTimeout);
        mTasks.clear();
        mRunning = false;
    }

    private void runNext() {
        Task task = mTasks.pollFirst();
        if (task == null) {
            return;
        }
        mRunning = true;
        // Posted before dispatch, so branches that call setNext(true) straight away cancel it
        // again at once.
        mHandler.postDelayed(mTimeout, TIMEOUT);
        LogUtils.d("BleMessageQueue", task.id + " " + task.label);
        if (mWriteCommand != null) {
            runUte(task);
        } else if (SharedPreferencesUtil.getInstance().getSdkType() == C.HOT_SDK) {
            runCoolHot(task);
        } else {
            // ZH: its SDK syncs everything at once (task 28)
            if (task.id == 28) {
                ZhSdk.getInstance().syncData();
            }
            // Each ZH task ends here, so this call runs the next one in turn and the whole list
            // drains before the first runNext returns.
            setNext(true);
        }
    }

    /**
     * Known ids return with mRunning still set, so the next task waits for setNext or the timeout.
     */
    private void runUte(Task t) {
        UTESdk ute = UTESdk.getInstance();
        Object[] a = t.args;
        switch (t.id) {
            case 0: ute.requestBattery(mWriteCommand); break;
            case 1: ute.firmwareInfo(mWriteCommand); break;
            case 2: case 26: ute.setUserInfo(mWriteCommand); break;
            case 3: ute.syncAllStepData(mWriteCommand); break;
            case 4: ute.syncAllSportData(mWriteCommand); break;
            case 5: ute.syncHeartRateData(mWriteCommand); break;
            case 6: ute.syncAllSleepData(mWriteCommand); break;
            case 7: ute.syncOxygenData(mWriteCommand); break;
            case 8: ute.syncAllBloodPressureData(mWriteCommand); break;
            case 9: ute.openTakePicture(mWriteCommand); break;
            case 10: ute.closeTakePicture(mWriteCommand); break;
            case 11: ute.sitRemind(mWriteCommand, (String) a[0], (Calendar) a[1], (Calendar) a[2], (int) a[3]); break;
            case 12: ute.dnd(mWriteCommand, (Calendar) a[1], (Calendar) a[2]); break;
            case 13: ute.healthMonitor(mWriteCommand, (Calendar) a[1], (Calendar) a[2], (int) a[3]); break;
            case 14: ute.updateAlarm(mWriteCommand, (int) a[0]); break;
            case 15: ute.findDevice(mWriteCommand); break;
            case 17: ute.setWeather(mWriteCommand, (String) a[0], (int) a[1], (int) a[2], (int) a[3], (int) a[4], castList(a[5])); break;
            case 18: ute.sendNotification(mContext, mWriteCommand, (int) a[0], (String) a[1], (String) a[2]); break;
            case 19: ute.startDfu(Updates.getInstance(mContext), mWriteCommand, mContext, (String) a[0], (boolean) a[1]); break;
            case 20: ute.setLanguage(mWriteCommand); break;
            case 21: ute.reminderNum(mWriteCommand, (int) a[0]); break;
            case 22: ute.startCreateDial(mWriteCommand, mContext, (String) a[0], (DialCustomEntity) a[1], (boolean) a[2]); break;
            case 24: ute.settingUnit(mWriteCommand, mContext); break;
            case 25: ute.endCall(mWriteCommand); break;
            case 27: ute.sendStopVibrationCommand(mWriteCommand); break;
            // Ids with no case here, such as 16, 23 and 28, move on at once rather than after the
            // timeout.
            default: setNext(true); break;
        }
    }

    /**
     * Sends at most one command and then calls setNext(true), so CoolHot tasks do not wait for an
     * answer or the timeout.
     */
    private void runCoolHot(Task t) {
        CoolHotSdk coolHot = CoolHotSdk.getInstance();
        Object[] a = t.args;
        switch (t.id) {
            case 0: coolHot.requestBattery(); break;
            case 1: coolHot.firmwareInfo(); break;
            // Steps, heart and sleep read a[0] as the int from the value overload; sport passes -1
            // and reads no argument.
            case 3: coolHot.syncData("steps", (int) a[0]); break;
            case 4: coolHot.syncData("sport", -1); break;
            case 5: coolHot.syncData("heart", (int) a[0]); break;
            case 6: coolHot.syncData("sleep", (int) a[0]); break;
            // Example: addTask(19, label, path, true, p) sends the file as type 2, and with false
            // as type 1; id 23 reads the same two arguments.
            case 19: case 23: coolHot.sendFile((String) a[0], (boolean) a[1] ? 2 : 1); break;
            case 22: coolHot.sendFile((String) a[0], 1); break;
            default: break;
        }
        setNext(true);
    }

    @SuppressWarnings("unchecked")
    private static List<WeatherEntity.ForecastBean> castList(Object list) {
        return (List<WeatherEntity.ForecastBean>) list;
    }
}
