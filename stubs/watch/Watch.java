/*
 * Stand-in for a watch of sdk types 3, 4 and 6 (a device, not rebuilt): the watch behind its
 * maker's SDK stand-in (ZhBraceletService, BleProfileManager, CRPBleConnection, through
 * WatchLink). It keeps what the app writes as its state, holds the battery, version and records
 * that a host gives it, reports the presses it starts and takes files.
 */
package watch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

public class Watch {
    private final Map<String, Object[]> mState = new HashMap<>();
    private final Map<String, List<long[]>> mRecords = new HashMap<>();
    private final Handler mAir = new Handler(Looper.getMainLooper());
    private BiConsumer<String, Object> mReports = (what, value) -> { };
    private boolean mConnected;
    private int mBattery = 80;
    private String mVersion = "1.0.0";
    private String[] mLanguages = {"English", "Deutsch", "Español", "中文"};
    private final String mModel;

    /** A watch of the model number that its maker gives it. */
    public Watch(String model) {
        mModel = model;
    }

    void setReports(BiConsumer<String, Object> reports) {
        mReports = reports;
    }

    /**
     * What the watch reports, a moment later over the air: "connected" (Boolean), "battery"
     * (Integer), "version" (String[] model number, version), "languages" (String[]), "press" (Integer).
     */
    void report(String what, Object value) {
        mAir.post(() -> mReports.accept(what, value));
    }

    public void setConnected(boolean connected) {
        if (mConnected != connected) {
            mConnected = connected;
            // a radio link is reported after about a second, a drop at once; a link dropped
            // before then is not reported
            mAir.postDelayed(() -> {
                if (mConnected == connected) {
                    mReports.accept("connected", connected);
                }
            }, connected ? 1000 : 0);
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    void write(String setting, Object... values) {
        mState.put(setting, values);
    }

    /** The values the app last wrote for a setting, or null. */
    public Object[] read(String setting) {
        return mState.get(setting);
    }

    List<long[]> records(String kind) {
        return mRecords.getOrDefault(kind, new ArrayList<>());
    }

    /**
     * The host puts a record on the watch. Kinds and values: "steps" {time ms, steps}, "heart"
     * {time ms, bpm}, "sleep" {start ms, end ms, status 1 deep, 2 light, 3 awake}, "sport" {start
     * ms, seconds, type, steps, kcal, metres}, "spo2" {time ms, percent}, "pressure" {time ms,
     * systolic, diastolic}.
     */
    public void addRecord(String kind, long... values) {
        mRecords.computeIfAbsent(kind, k -> new ArrayList<>()).add(values);
    }

    public void setBattery(int percent) {
        mBattery = percent;
    }

    public int getBattery() {
        return mBattery;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getModel() {
        return mModel;
    }

    public void setLanguages(String... languages) {
        mLanguages = languages;
    }

    public String[] getLanguages() {
        return mLanguages;
    }

    /** The wearer presses on the watch: C.RECEIVE_* actions (1 find phone, 2 end call, 3..7 music, 8 shutter). */
    public void press(int action) {
        report("press", action);
    }

    /** Everything set and recorded is wiped; the watch answers that it is done. */
    boolean restoreFactory() {
        mState.clear();
        mRecords.clear();
        return mConnected;
    }

    /** Takes a file a packet at a time, reporting the share taken; an empty one fails. */
    boolean take(byte[] file, IntConsumer progress) {
        for (int taken = 4096; taken < file.length + 4096 && mConnected; taken += 4096) {
            progress.accept(Math.min(taken, file.length) * 100 / file.length);
        }
        return file.length > 0 && mConnected;
    }
}
