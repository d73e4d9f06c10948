/*
 * Stand-in for a watch of sdk type 2 (a device, not rebuilt): it plays the watch's side of the
 * GATT link. It takes what the app writes (AT commands on ffb3, big-data frames on ffb1) and
 * answers as notifications (ffb4, ffb2) in the layouts that the app's own parsers read, from the
 * records and settings it holds. A host (Robolectric in the tests and the start example) wires
 * it to the app's BluetoothGatt.
 */
package watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FissionWatch {
    public static final UUID SERVICE = UUID.fromString("c2e6ffb0-e966-1000-8000-bef9c223df6a");
    public static final UUID BIG_WRITE = UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a");
    public static final UUID BIG_NOTIFY = UUID.fromString("c2e6ffb2-e966-1000-8000-bef9c223df6a");
    public static final UUID AT_WRITE = UUID.fromString("c2e6ffb3-e966-1000-8000-bef9c223df6a");
    public static final UUID AT_NOTIFY = UUID.fromString("c2e6ffb4-e966-1000-8000-bef9c223df6a");
    public static final UUID STREAM_NOTIFY = UUID.fromString("c2e6ffb6-e966-1000-8000-bef9c223df6a");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** One notification: the characteristic it comes from and its bytes. */
    public static class Notification {
        public final UUID characteristic;
        public final byte[] value;

        Notification(UUID characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    private final Map<String, String> mSettings = new HashMap<>();
    private final Map<String, byte[]> mParameters = new HashMap<>();
    private final List<String> mLog = new ArrayList<>();
    private final List<long[]> mSteps = new ArrayList<>();
    private final List<long[]> mHeartRates = new ArrayList<>();
    private final List<long[]> mSpo2 = new ArrayList<>();
    private final List<long[]> mBloodPressures = new ArrayList<>();
    private final List<long[]> mSleeps = new ArrayList<>();
    private final List<long[]> mExercises = new ArrayList<>();
    private byte[] mAlarms = new byte[300];
    private int mBattery = 80;
    private String mVersion = "1.0.0";
    private byte[] mHead;
    private ByteArrayOutputStream mPayload;

    /** The watch's GATT service: write and notify characteristics of both channels and the stream. */
    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{BIG_WRITE, AT_WRITE}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        for (UUID uuid : new UUID[]{BIG_NOTIFY, AT_NOTIFY, STREAM_NOTIFY}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
            service.addCharacteristic(c);
        }
        return service;
    }

    // ---- what the watch holds ----

    /** Steps counted from utc (seconds), one value a minute. */
    public void addSteps(long utc, int... steps) {
        for (int i = 0; i < steps.length; i++) {
            mSteps.add(new long[]{utc + i * 60L, steps[i]});
        }
    }

    public void addHeartRate(long utc, int bpm) {
        mHeartRates.add(new long[]{utc, bpm});
    }

    public void addSpo2(long utc, int percent) {
        mSpo2.add(new long[]{utc, percent});
    }

    public void addBloodPressure(long utc, int systolic, int diastolic) {
        mBloodPressures.add(new long[]{utc, systolic, diastolic});
    }

    /** A night: phases as pairs of (status 1 deep, 2 light, 3 awake; minutes). */
    public void addSleep(long start, int... phases) {
        long[] night = new long[2 + phases.length];
        night[0] = start;
        night[1] = phases.length / 2;
        for (int i = 0; i < phases.length; i++) {
            night[2 + i] = phases[i];
        }
        mSleeps.add(night);
    }

    public void addExercise(long begin, int seconds, int type, int steps, int calories, int meters) {
        mExercises.add(new long[]{begin, seconds, type, steps, calories, meters});
    }

    public void setBattery(int percent) {
        mBattery = percent;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /** The last value the app set for an AT setting (e.g. "SUT"), or null. */
    public String setting(String code) {
        return mSettings.get(code);
    }

    /** Every command the watch received, in order ("AT+TFD", "0401", ...). */
    public List<String> log() {
        return mLog;
    }

    /** The alarms as the app last wrote them (5 records of 60 bytes). */
    public byte[] alarms() {
        return mAlarms;
    }

    // ---- the link ----

    /** The app wrote value to characteristic; returns the watch's answers in order. */
    public List<Notification> onWrite(UUID characteristic, byte[] value) {
        List<Notification> out = new ArrayList<>();
        if (AT_WRITE.equals(characteristic)) {
            String at = new String(value, StandardCharsets.US_ASCII).replace("\0", "");
            mLog.add(at);
            String reply = answerAt(at.substring(3));
            if (reply != null) {
                out.add(new Notification(AT_NOTIFY, ("AT+" + reply).getBytes(StandardCharsets.US_ASCII)));
            }
            if (at.startsWith("AT+CFD:M,") && !at.endsWith("M,0")) {
                out.add(new Notification(STREAM_NOTIFY, today()));
            }
        } else if (BIG_WRITE.equals(characteristic)) {
            collect(value, out);
        }
        return out;
    }

    private String answerAt(String at) {
        String code = at.substring(0, 3);
        String value = at.length() > 4 ? at.substring(4) : "";
        switch (code) {
            case "GBS":
                return "GBS:0," + mBattery;
            case "GSV":
                return "GSV:" + mVersion + ",1.0";
            case "GUT":
                return "GUT:" + (mSettings.containsKey("SUT") ? mSettings.get("SUT") : "0");
            case "GTZ":
                return "GTZ:" + mSettings.getOrDefault("STZ", "0");
            case "MTU":
                return "MTU:20";
            case "RES":
                mSteps.clear();
                mHeartRates.clear();
                mSpo2.clear();
                mBloodPressures.clear();
                mSleeps.clear();
                mExercises.clear();
                mAlarms = new byte[300];
                mSettings.clear();
                mParameters.clear();
                return "RES:1";
            case "CFD":
                // the live stream: its mode, then 1 on or 0 off
                return "CFD:M," + (value.endsWith(",0") ? 0 : 1);
            case "SPS":
                return null;
            case "SUM":
                // the firmware file is not one this watch takes
                return "SUM:0";
            default:
                if (at.length() > 3 && at.charAt(3) == ':') {
                    mSettings.put(code, value);
                }
                return code + ":1";
        }
    }

    /** Big data: a 20-byte header, then its payload in packets that each start with 2 bytes. */
    private void collect(byte[] value, List<Notification> out) {
        if (mHead == null || (value.length >= 2 && value[0] == (byte) 0xFF && value[1] == (byte) 0xFF && mPayload.size() == 0)) {
            if (value.length < 20) {
                return;
            }
            mHead = java.util.Arrays.copyOf(value, 20);
            mPayload = new ByteArrayOutputStream();
            for (int i = 20; i < value.length; i += 20) {
                mPayload.write(value, i + 2, Math.min(20, value.length - i) - 2);
            }
        } else {
            for (int i = 0; i < value.length; i += 20) {
                mPayload.write(value, i + 2, Math.min(20, value.length - i) - 2);
            }
        }
        int length = ((mHead[8] & 0xFF) << 8) | (mHead[9] & 0xFF);
        if (mPayload.size() < length) {
            return;
        }
        String cmd = String.format("%02x%02x", mHead[6] & 0xFF, mHead[7] & 0xFF);
        byte[] payload = mPayload.toByteArray();
        long begin = readInt(mHead, 10);
        long end = readInt(mHead, 14);
        mHead = null;
        mLog.add(cmd);
        answerBig(cmd, payload, begin, end == 0 ? Long.MAX_VALUE : end, out);
    }

    private void answerBig(String cmd, byte[] payload, long begin, long end, List<Notification> out) {
        int reply = Integer.parseInt(cmd, 16) | 0x8000;
        switch (cmd) {
            case "0181":
                send(reply, records(mSteps, begin, end, 256, 60, 4, 16), out);
                break;
            case "0180":
                send(reply, records(mHeartRates, begin, end, 76, 60, 1, 16), out);
                break;
            case "0182":
                send(reply, records(mSpo2, begin, end, 136, 60, 2, 16), out);
                break;
            case "0183":
                send(reply, bloodPressures(begin, end), out);
                break;
            case "0113":
                send(reply, sleeps(begin, end), out);
                break;
            case "0115":
                send(reply, exercises(begin), out);
                break;
            case "0201":
                send(reply, mAlarms, out);
                break;
            case "0301":
                mAlarms = payload;
                send(reply, new byte[0], out);
                break;
            default:
                // a parameter set (03xx) is kept for its read (02xx); other settings and pushes are
                // acknowledged by a header without payload
                if (cmd.startsWith("03")) {
                    mParameters.put("02" + cmd.substring(2), payload);
                }
                send(reply, cmd.startsWith("02") ? parameter(cmd) : new byte[0], out);
                break;
        }
    }

    /** What the last set of a parameter sent, in the layout of its read. */
    public byte[] parameter(String read) {
        byte[] set = mParameters.getOrDefault(read, new byte[0]);
        byte[] p = set.clone();
        if (read.equals("0200") && p.length >= 48) {
            // set: age, sex, step goal, unit; read: sex, age, unit, preference
            p[44] = set[45];
            p[45] = set[44];
            p[46] = set[47];
            p[47] = 0;
        }
        return p;
    }

    /** One minute-interval record per hour that holds values: slots of size bytes after a 16-byte head. */
    private static byte[] records(List<long[]> values, long begin, long end, int recordSize, int slots, int size, int head) {
        Map<Long, byte[]> hours = new java.util.TreeMap<>();
        for (long[] v : values) {
            if (v[0] < begin || v[0] > end) {
                continue;
            }
            long hour = v[0] - v[0] % 3600;
            byte[] record = hours.computeIfAbsent(hour, h -> {
                byte[] r = new byte[recordSize];
                putInt(r, 0, h, 4);
                putInt(r, 8, 1, 2);
                putInt(r, 10, slots, 2);
                return r;
            });
            putInt(record, head + (int) ((v[0] - hour) / 60) * size, v[1], size == 2 ? 1 : size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] r : hours.values()) {
            out.write(r, 0, r.length);
        }
        return out.toByteArray();
    }

    private byte[] bloodPressures(long begin, long end) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long[] v : mBloodPressures) {
            if (v[0] >= begin && v[0] <= end) {
                byte[] r = new byte[136];
                putInt(r, 0, v[0], 4);
                putInt(r, 8, 1, 2);
                putInt(r, 10, 1, 2);
                r[16] = (byte) v[1];
                r[17] = (byte) v[2];
                out.write(r, 0, r.length);
            }
        }
        return out.toByteArray();
    }

    private byte[] sleeps(long begin, long end) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long[] night : mSleeps) {
            if (night[0] < begin || night[0] > end) {
                continue;
            }
            byte[] r = new byte[224];
            int phases = (int) night[1];
            long t = night[0];
            long deep = 0;
            long light = 0;
            for (int i = 0; i < phases; i++) {
                int status = (int) night[2 + 2 * i];
                long minutes = night[3 + 2 * i];
                r[24 + i * 4] = (byte) status;
                putInt(r, 24 + i * 4 + 2, (t - night[0]) / 60, 2);
                t += minutes * 60;
                deep += status == 1 ? minutes : 0;
                light += status == 2 ? minutes : 0;
            }
            putInt(r, 0, night[0], 4);
            putInt(r, 8, night[0], 4);
            putInt(r, 12, t, 4);
            putInt(r, 16, deep, 2);
            putInt(r, 18, light, 2);
            r[23] = (byte) phases;
            out.write(r, 0, r.length);
        }
        return out.toByteArray();
    }

    private byte[] exercises(long begin) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (long[] e : mExercises) {
            if (e[0] < begin) {
                continue;
            }
            byte[] r = new byte[256];
            putInt(r, 0, e[0], 4);
            putInt(r, 8, e[0], 4);
            putInt(r, 12, e[0] + e[1], 4);
            putInt(r, 16, e[1], 4);
            putInt(r, 20, e[3], 4);
            putInt(r, 24, e[4], 4);
            putInt(r, 28, e[5], 4);
            r[36] = (byte) e[2];
            out.write(r, 0, r.length);
        }
        return out.toByteArray();
    }

    /** A reply: the header (id, payload length, checksum), then the payload in 20-byte frames. */
    private static void send(int id, byte[] payload, List<Notification> out) {
        byte[] head = new byte[20];
        head[0] = (byte) 0xFF;
        head[1] = (byte) 0xFF;
        head[2] = 'B';
        head[3] = 'G';
        head[4] = 1;
        head[6] = (byte) (id >> 8);
        head[7] = (byte) id;
        head[8] = (byte) (payload.length >> 8);
        head[9] = (byte) payload.length;
        int sum = 0;
        for (byte b : head) {
            sum += b & 0xFF;
        }
        head[18] = (byte) (sum >> 8);
        head[19] = (byte) sum;
        out.add(new Notification(BIG_NOTIFY, head));
        for (int i = 0, n = 0; i < payload.length; i += 18, n++) {
            byte[] frame = new byte[2 + Math.min(18, payload.length - i)];
            frame[1] = (byte) n;
            System.arraycopy(payload, i, frame, 2, frame.length - 2);
            out.add(new Notification(BIG_NOTIFY, frame));
        }
    }

    /** The live stream's report of today: 4-byte head, number, heart rate, level, steps, metres, kcal. */
    private byte[] today() {
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        long steps = 0;
        for (long[] minute : mSteps) {
            steps += minute[0] * 1000 >= midnight.getTimeInMillis() ? minute[1] : 0;
        }
        byte[] report = new byte[20];
        putInt(report, 8, steps, 4);
        // this watch's own rule: 0.7 m a step, 1 kcal per 25 steps
        putInt(report, 12, steps * 7 / 10, 4);
        putInt(report, 16, steps / 25, 4);
        return report;
    }

    private static void putInt(byte[] b, int at, long value, int size) {
        for (int i = 0; i < size; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static long readInt(byte[] b, int at) {
        long v = 0;
        for (int i = 3; i >= 0; i--) {
            v = (v << 8) | (b[at + i] & 0xFF);
        }
        return v;
    }
}
