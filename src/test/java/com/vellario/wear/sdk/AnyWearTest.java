/*
 * Robolectric tests of the AnyWear SDK's watch protocol, with no BLE hardware involved. Requests
 * are read back as the writeBle service intents that the queues start, and replies are fed
 * straight into a BleReceiver as device-result broadcasts. AT commands travel as ASCII text on one
 * characteristic, and big-data commands travel on another as a 20-byte header followed by frames
 * with a 2-byte prefix. Callbacks store what they receive in result, which each test checks after
 * feeding a reply. The command queues, the sender and BleConfig are static, so tearDown clears
 * them and restores an MTU of 20 with strict mode off.
 */
package com.vellario.wear.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.vellario.wear.sdk.bean.LBAlarm;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.ifs.OnAppsMessCallback;
import com.vellario.wear.sdk.ifs.OnBooleanEmptyCallback;
import com.vellario.wear.sdk.ifs.OnMtuCallback;
import com.vellario.wear.sdk.ifs.OnStepsRecordCallback;
import com.vellario.wear.sdk.ifs.OnStringCallback;
import com.vellario.wear.sdk.receiver.BleReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ble.queue.AtCommandQueue;
import app.ble.queue.BigDataSender;
import app.ble.queue.BleConfig;
import app.ble.queue.BytesReader;
import app.ble.queue.PacketFramer;
import ble.intent.ExtraKeys;
import ble.intent.InternalActions;

/** The type 2 watch protocol: what a request puts on the wire, and what a reply yields. */
@RunWith(RobolectricTestRunner.class)
public class AnyWearTest {
    /**
     * notify picks the channel by its uuid extra: replies on this UUID are handled as AT text, and
     * replies on BIG as big-data frames.
     */
    private static final String AT = "c2e6ffb4-e966-1000-8000-bef9c223df6a";
    private static final String BIG = "c2e6ffb2-e966-1000-8000-bef9c223df6a";
    private Application app;
    /**
     * onReceive is called directly rather than through a registered broadcast. The assertions
     * right after a reply rely on it being handled within that call.
     */
    private final BleReceiver receiver = new BleReceiver();
    /**
     * Holds the value from whichever callback ran last, and each later callback overwrites it.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts with both extra arguments null. The connect-failure test calls init again with a
        // connect callback.
        AnyWear.init(app, null, null);
    }

    @After
    public void tearDown() {
        // These queues and settings are static, so without this a test's pending commands, MTU or
        // strict mode would carry over into the next test.
        AtCommandQueue.clear();
        BigDataSender.reset();
        BleConfig.setMtu(20);
        BleConfig.setStrictMode(false);
    }

    /** Every write the queues handed to the BLE service since the last call. */
    private List<byte[]> wire() throws InterruptedException {
        // The real sleep covers work done off the main thread. Idling then runs main-looper posts
        // due within 200 ms, such as a payload sent 50 ms after its header.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<byte[]> writes = new ArrayList<>();
        // Drains every started-service intent, so the next call only sees newer writes. Intents
        // other than writeBle, such as connectDevice, are discarded.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (InternalActions.writeBle.equals(i.getAction())) {
                writes.add(i.getByteArrayExtra(ExtraKeys.extraData));
            }
        }
        return writes;
    }

    private void notify(String uuid, byte[] value) {
        ArrayList<Integer> data = new ArrayList<>();
        for (byte b : value) {
            // data carries each byte as a value from 0 to 255, so (byte) 0x81 becomes 129, while
            // srcData keeps the signed bytes.
            data.add(b & 0xFF);
        }
        receiver.onReceive(app, new Intent("cn.songhaiqing.walle.ble.ACTION_DEVICE_RESULT")
                .putExtra("uuid", uuid).putIntegerArrayListExtra("data", data).putExtra("srcData", value));
    }

    private void atReply(String text) {
        // The reply has no trailing 0 byte, unlike the requests, which end in \0.
        notify(AT, ("AT+" + text).getBytes(StandardCharsets.US_ASCII));
    }

    /** A big-data reply: the 20-byte header, then the payload in frames with a 2-byte prefix. */
    private void bigReply(String cmdId, byte[] payload) {
        // The first two hex digits of cmdId give the command group and the last two give the
        // command, so "8181" yields 0x81 and 0x81. The header also carries the payload length.
        notify(BIG, CMDHelper.getCmdHead(Integer.parseInt(cmdId.substring(0, 2), 16),
                Integer.parseInt(cmdId.substring(2), 16), payload.length, null));
        // The payload goes out in 18-byte chunks, each behind a 2-byte prefix left at zero. A
        // 256-byte payload makes 14 frames of 20 bytes and one of 6, and an empty payload sends
        // the header alone.
        for (int i = 0; i < payload.length; i += 18) {
            byte[] frame = new byte[2 + Math.min(18, payload.length - i)];
            System.arraycopy(payload, i, frame, 2, frame.length - 2);
            notify(BIG, frame);
        }
    }

    private static String text(byte[] b) {
        // The \0 terminator stays in the string, which is why the expected requests end in \0.
        return new String(b, StandardCharsets.US_ASCII);
    }

    private OnStringCallback stringCallback() {
        // success stores the string as it is, while failed stores "failed:" followed by the
        // message, so startsWith can tell the two apart.
        return new OnStringCallback() {
            @Override public void success(String p) { result.set(p); }
            @Override public void failed(String msg) { result.set("failed:" + msg); }
        };
    }

    private OnBooleanEmptyCallback emptyCallback() {
        return new OnBooleanEmptyCallback() {
            @Override public void success() { result.set("ok"); }
            @Override public void failed(String msg) { result.set("failed:" + msg); }
        };
    }

    @Test
    public void connectHandsTheAddressToTheBleServiceAndMtuReplyReachesItsCallback() throws Exception {
        // The connect intent is read from the started services before any wire() call, which would
        // otherwise drain it.
        AnyWear.connect("AA:BB:CC:DD:EE:FF", true);
        Intent connect = shadowOf(app).getNextStartedService();
        assertEquals(InternalActions.connectDevice, connect.getAction());
        assertEquals("AA:BB:CC:DD:EE:FF", connect.getStringExtra(ExtraKeys.extraData));

        AnyWear.setMtu(new OnMtuCallback() {
            @Override public void success(String mtu) { result.set(mtu); }
            @Override public void failed(String msg) { result.set("failed"); }
        });
        // setMtu queries the watch with an AT command, and the number after "MTU:" in the reply
        // reaches success as text.
        assertEquals("AT+MTU?\0", text(wire().get(0)));
        atReply("MTU:244");
        assertEquals("244", result.get());
    }

    @Test
    public void settingTheTimeSendsSecondsAndTheNextCommandFollowsTheReply() throws Exception {
        // The time goes out in seconds, written as decimal text.
        AnyWear.setTime(stringCallback(), 1700000000L);
        AnyWear.findDevice(emptyCallback());
        List<byte[]> first = wire();
        // findDevice waits in the AT queue until the SUT reply arrives, so only one write appears
        // at first.
        assertEquals(1, first.size());
        assertEquals("AT+SUT:1700000000\0", text(first.get(0)));
        atReply("SUT:1");
        assertEquals("1", result.get());
        // The reply to SUT releases the queued TFD command.
        assertEquals("AT+TFD\0", text(wire().get(0)));
        atReply("TFD:1");
        assertEquals("ok", result.get());
    }

    @Test
    public void stepsRecordRequestCarriesItsWindowAndTheReplyYieldsTheSteps() throws Exception {
        AnyWear.getStepsRecord(new OnStepsRecordCallback() {
            @Override public void success(List<StepsRecord> list) { result.set(list); }
            @Override public void empty(String cmdId) { result.set("empty"); }
            @Override public void failed(String msg) { result.set("failed"); }
        }, 1000, 5000);
        // The request consists of the 20-byte header alone. Bytes 6 and 7 hold 0x01 and 0x81,
        // bytes 10 to 14 hold the start of 1000, and bytes 14 to 18 hold the end of 5000.
        byte[] head = wire().get(0);
        assertEquals(20, head.length);
        assertEquals(0x01, head[6]);
        assertEquals((byte) 0x81, head[7]);
        assertEquals(1000, BytesReader.readInt(head, 10, 14));
        assertEquals(5000, BytesReader.readInt(head, 14, 18));

        // The record holds a start of 2000 in bytes 0 to 4, an interval in bytes 8 to 10, a count
        // of 2 in bytes 10 to 12, and the two step values from byte 16 on. It is answered under
        // command 8181.
        byte[] record = new byte[256];
        BytesReader.putValue(record, 0, 4, 2000);
        BytesReader.putValue(record, 8, 10, 1);   // one minute apart
        BytesReader.putValue(record, 10, 12, 2);  // two values
        BytesReader.putValue(record, 16, 20, 120);
        BytesReader.putValue(record, 20, 24, 85);
        bigReply("8181", record);
        @SuppressWarnings("unchecked") List<StepsRecord> list = (List<StepsRecord>) result.get();
        assertEquals(Arrays.asList(120, 85), list.get(0).getSteps());
    }

    @Test
    public void alarmsAreWrittenWithTheYearInEachRecordAndOneAckCompletesOneRequest() throws Exception {
        List<LBAlarm> alarms = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each alarm takes its index as the first argument and shares the same timestamp and
            // 0x7F.
            alarms.add(new LBAlarm(i, 1, true, 1735725600000L, 0x7F));
        }
        AnyWear.setTimingInfo(alarms, emptyCallback());
        // The steps request is queued behind the alarms and stays unsent.
        AnyWear.getStepsRecord(null, 0, 1);
        List<byte[]> writes = wire();
        assertEquals("header, then the rest after 50 ms", 2, writes.size());
        byte[] sent = new byte[writes.get(0).length + writes.get(1).length];
        // The header's 20 bytes and the framed payload are joined so the whole transfer can be
        // read as one array.
        System.arraycopy(writes.get(0), 0, sent, 0, 20);
        System.arraycopy(writes.get(1), 0, sent, 20, writes.get(1).length);
        // Five records of 60 bytes give a length of 300.
        assertEquals(300, BytesReader.readLength(sent, 8, 10));
        byte[] payload = new byte[300];
        // Frames are 20 bytes long, and skipping each 2-byte prefix leaves 18 payload bytes. That
        // gives 16 full frames and a last frame carrying 12 bytes.
        for (int i = 0, src = 20; i < 300; ) {          // undo the 2-byte prefix of each frame
            int n = Math.min(18, 300 - i);
            System.arraycopy(sent, src + 2, payload, i, n);
            i += n;
            src += 20;
        }
        for (int i = 0; i < 5; i++) {
            // In each 60-byte record, byte 4 holds the index and bytes 14 to 16 hold the year
            // 2025.
            assertEquals(i, payload[i * 60 + 4]);
            assertEquals(2025, BytesReader.readInt(payload, i * 60 + 14, i * 60 + 16));
        }

        // An empty 8301 reply acknowledges only the alarms, and the steps request stays with
        // BigDataSender.
        bigReply("8301", new byte[0]);
        assertEquals("ok", result.get());
        assertEquals("the steps request is still waiting", 1, BigDataSender.getTaskIds().size());
    }

    @Test
    public void notificationPushIsFramedAndItsAckReachesTheCallback() throws Exception {
        AnyWear.setAppsMess(new OnAppsMessCallback() {
            @Override public void success() { result.set("pushed"); }
            @Override public void failed(String msg) { result.set("failed"); }
        }, 7L, 1, 2, "Mail", "Hello");
        // The push goes out as one write whose header holds 0x04 and 0x01 in bytes 6 and 7 and a
        // payload length of 240.
        byte[] sent = wire().get(0);
        assertEquals(0x04, sent[6]);
        assertEquals(0x01, sent[7]);
        assertEquals(240, BytesReader.readLength(sent, 8, 10));
        // An empty reply with command 8401 acknowledges the push.
        bigReply("8401", new byte[0]);
        assertEquals("pushed", result.get());

        String title = "A title of more than forty-eight bytes, cut to fit its slot";
        AnyWear.callData(1, title, "Hi", emptyCallback());
        AnyWear.setLocationInfo(0f, 0f, emptyCallback());   // "0.0" is shorter than its slot
        List<byte[]> writes = wire();
        // writes.get(1) is the call's framed payload. Index 8 skips the 2-byte frame prefix and
        // reaches payload byte 6, which holds the length of the cut title.
        assertEquals("the length of the cut title", 48, writes.get(1)[2 + 6]);
    }

    @Test
    public void statusReplyWithoutPayloadFailsOrCompletesTheRequest() throws Exception {
        // setTime's AT command is sent and left unanswered, and the steps request is queued after
        // it.
        AnyWear.setTime(stringCallback(), 1);
        wire();
        AnyWear.getStepsRecord(new OnStepsRecordCallback() {
            @Override public void success(List<StepsRecord> list) { result.set("data"); }
            @Override public void empty(String cmdId) { result.set("empty"); }
            @Override public void failed(String msg) { result.set("failed:" + msg); }
        }, 0, 1);
        wire();
        // A header-only reply with command 9000 fails the pending steps request, with a message
        // starting with the text checked below.
        bigReply("9000", new byte[0]);
        assertTrue(String.valueOf(result.get()).startsWith("failed:数据错误"));

        // Two requests with empty alarm lists are queued one after the other.
        AnyWear.setTimingInfo(new ArrayList<>(), emptyCallback());   // no alarms: five empty records
        AnyWear.setTimingInfo(new ArrayList<>(), emptyCallback());
        wire();
        // A d401 reply fails one of them and leaves one task behind.
        bigReply("d401", new byte[0]);
        assertEquals("one refusal fails one request", 1, BigDataSender.getTaskIds().size());
        wire();
        // A header-only 8000 reply completes the other request with success.
        bigReply("8000", new byte[0]);
        assertEquals("数据正确 is a success", "ok", result.get());
    }

    @Test
    public void atQueueMovesOnAfterCdcAndACcsReplyWithoutListenerAndGpsOffIsReported() throws Exception {
        // breakDevice is sent first, and setHighSpeedConnect and findDevice wait behind it.
        AnyWear.breakDevice(emptyCallback());
        AnyWear.setHighSpeedConnect(true);
        AnyWear.findDevice(emptyCallback());
        assertTrue(text(wire().get(0)).startsWith("AT+CDC"));
        // A CDC reply with no value still completes breakDevice with success.
        atReply("CDC");
        assertEquals("ok", result.get());
        assertTrue(text(wire().get(0)).startsWith("AT+CCS"));
        // No listener takes the CCS reply, yet the queue still moves on to TFD.
        atReply("CCS:1");
        assertEquals("AT+TFD\0", text(wire().get(0)));
        atReply("TFD:1");
        // onGpsCallback is a static field, so it is set only around the GPS report and cleared
        // straight after so that no other test sees it.
        AnyWear.onGpsCallback = new com.vellario.wear.sdk.ifs.OnBooleanCallback() {
            @Override public void success(boolean on) { result.set(on); }
            @Override public void failed(String msg) { result.set("failed"); }
        };
        // A GPS report of 0 arrives at the callback as false.
        atReply("GPS:0");
        AnyWear.onGpsCallback = null;
        assertEquals(false, result.get());
        wire();   // the echo of the report, sent after 100 ms
    }

    @Test
    public void connectFailureReportsTheDropFiveSecondsLaterWithoutHoldingTheMainThread() {
        // init is called again, this time with a connect callback that records the disconnect
        // message.
        AnyWear.init(app, new com.vellario.wear.sdk.ifs.BleConnectCallback() {
            @Override public void connectSuccess(String mac, String name) { }
            @Override public void disconnected(String msg) { result.set(msg); }
            @Override public void connectFailed() { }
        }, null);
        long start = System.nanoTime();
        receiver.onReceive(app, new Intent(ble.intent.GattActions.connectFail));
        // onReceive must return in under a second of real time, so the report is not waited for on
        // the calling thread.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 1000);
        // Five seconds of looper time bring the delayed report with the message checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("设备返回133", result.get());
    }

    @Test
    public void unansweredAtCommandFailsAfterSixSeconds() throws Exception {
        AnyWear.setTime(stringCallback(), 1);
        wire();
        // 6.3 seconds of real sleep exceed the 6-second AT timeout. The looper is not idled again,
        // yet the failure still arrives.
        Thread.sleep(6300);
        assertNotNull(result.get());
        assertTrue(String.valueOf(result.get()).startsWith("failed:AT指令请求超时"));
    }

    @Test
    public void bleWritesWaitForTheOneInFlight() {
        List<byte[]> sent = new ArrayList<>();
        // The sender only records the data it is given, so sent shows which writes the queue has
        // released.
        app.ble.queue.BleTaskQueue queue = new app.ble.queue.BleTaskQueue(new app.ble.queue.BleTaskQueue.BleSender() {
            @Override public void sendWrite(String ns, String nc, String ws, String wc, byte[] data, boolean segmentation) { sent.add(data); }
            @Override public void sendRead(String ws, String wc) { }
        });
        queue.enqueue(BIG, BIG, AT, AT, true, new byte[]{1}, false, true);
        queue.enqueue(BIG, BIG, AT, AT, true, new byte[]{2}, false, true);
        // The second write waits while the first is still in flight.
        assertEquals(1, sent.size());
        // onWatchdog counts as the end of the first write and releases the second.
        queue.onWatchdog();   // the first write is done
        assertEquals(2, sent.get(1)[0]);
        // clear leaves the queue empty once the test ends.
        queue.clear();
    }

    @Test
    public void framingPutsTheCountInFrontOfEachChunkAndTheChecksumSumsTheHeader() {
        byte[] data = new byte[40];
        Arrays.fill(data, (byte) 1);
        // With a 2-byte prefix and 20-byte frames, each chunk carries 18 bytes. The 40 bytes split
        // into 18, 18 and 4, giving 20 + 20 + 6 = 46.
        byte[] framed = PacketFramer.frame(data, 2, 20);
        assertEquals(46, framed.length);
        // Each prefix holds the running count of data bytes through its own chunk, big-endian: 18,
        // then 36, then 40.
        assertArrayEquals(new byte[]{0, 18}, Arrays.copyOfRange(framed, 0, 2));
        assertArrayEquals(new byte[]{0, 36}, Arrays.copyOfRange(framed, 20, 22));
        assertArrayEquals(new byte[]{0, 40}, Arrays.copyOfRange(framed, 40, 42));

        byte[] head = CMDHelper.getCmdHead(1, 1, 0, null);
        int sum = 0;
        for (int i = 0; i < 18; i++) {
            sum += head[i] & 0xFF;
        }
        // Bytes 18 to 20 of a header hold the sum of bytes 0 to 17, each read as an unsigned
        // value.
        assertEquals(sum, BytesReader.readIntValue(head, 18, 20));
    }
}
