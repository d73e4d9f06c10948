/*
 * Streams live health readings from the wristband for a fixed number of minutes. execute
 * subscribes a HealthyDataObserver to incoming packets with command 5 and key 0x24 before it sends
 * the start command carrying the flags and duration. When the stream ends or is disposed, the same
 * command goes out again with duration 0 and false. Each packet's key data is decoded into a
 * HealthyDataResult and emitted. Whether the temperature block and the pressure byte are read
 * depends on the WristbandVersion. A malformed packet or a bad temperature state ends the stream
 * with an error.
 */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.core.command.CommandFactory;
import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.exceptions.PacketDataFormatException;
import com.garmetor.wristband2.exceptions.TemperatureRealTimeException;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.utils.BytesUtil;
import com.garmetor.wristband2.utils.Utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class HealthyRealTimeOperation extends ObservableOperation<HealthyDataResult> {

    public static final int DEFAULT_DURATION_MINUTES = 2;

    private final int flags;
    private final int durationMinutes;
    private final boolean temperatureFlag;
    private final WristbandVersion version;

    public HealthyRealTimeOperation(WristbandConnection operations, int flags, int durationMinutes, WristbandVersion version) {
        super(operations);
        this.flags = flags;
        this.durationMinutes = durationMinutes;
        // Computed once from flags with mask 32; parseHealthyData reads wrist and body temperature
        // only when this holds and the version also reports temperature support.
        this.temperatureFlag = Utils.isFlagEnable(flags, 32);
        this.version = version;
    }

    @Override
    protected void execute(ObservableEmitter<HealthyDataResult> emitter, OperationSession session) throws Throwable {
        // The ResultObserver constructor registers the observer as the emitter's cancellable, so
        // disposing the returned stream disposes this packet subscription and finishes the
        // session.
        final ResultObserver<PacketData, HealthyDataResult> observer = new HealthyDataObserver(emitter, session);

        // The subscription is made before the start command is sent, so the first reading cannot
        // arrive before anyone is listening. take ends the stream by itself after durationMinutes
        // minutes, which completes the observer.
        operations.observePacketData().filter(new Predicate<PacketData>() {
            @Override
            public boolean test(PacketData packetData) {
                //CMD 05 key 0x24
                return packetData.getCmdId() == 5
                        && packetData.getKeyId() == 0x24;
            }
        })
        .take(durationMinutes, TimeUnit.MINUTES)
        .observeOn(operations.getScheduler())
        .doOnTerminate(new Action() {
            // doOnTerminate covers both normal completion and error; the stop command repeats the
            // flags with duration 0 and false.
            @Override
            public void run() throws Exception {
                operations.sendCommand(CommandFactory.createHealthyRealTime(flags, 0, false), session);
            }
        })
        .doOnDispose(new Action() {
            // doOnTerminate does not run when the stream is disposed, so disposal sends the same
            // stop command separately.
            @Override
            public void run() throws Exception {
                operations.sendCommand(CommandFactory.createHealthyRealTime(flags, 0, false), session);
            }
        })
        .subscribe(observer);

        // If the start command cannot be sent, fail marks the observer cancelled and errors the
        // emitter, which also disposes the packet subscription.
        try {
            operations.sendCommand(CommandFactory.createHealthyRealTime(flags, durationMinutes, true), session);
        } catch (Exception e) {
            observer.fail(e);
        }
    }

    private class HealthyDataObserver extends ResultObserver<PacketData, HealthyDataResult> {

        private HealthyDataObserver(ObservableEmitter<HealthyDataResult> emitter, OperationSession session) {
            super(emitter, session);
        }

        private void parseHealthyData(PacketData healthyData) throws Exception {
            byte[] data = healthyData.getKeyData();

            // Bytes 6 to 10 hold the five base readings, so at least 11 bytes are required.
            if (data == null || data.length < 11) {
                throw new PacketDataFormatException("HealthyRealTimeOperation", healthyData);
            }

            HealthyDataResult result = new HealthyDataResult();

            // Masking with 0xff reads each byte as unsigned 0 to 255; for example the byte -56
            // becomes 200.
            result.setHeartRate(data[6] & 0xff);
            result.setOxygen(data[7] & 0xff);
            result.setDiastolicPressure(data[8] & 0xff);
            result.setSystolicPressure(data[9] & 0xff);
            result.setRespiratoryRate(data[10] & 0xff);

            // This is the position of the pressure byte. It stays 11 without a temperature block
            // and becomes 16 with one: a state byte at 11, then two 2-byte values at 12 and 14.
            int offset = 11;

            if (version.isTemperatureEnabled()) {
                // The 16-byte minimum applies whenever the version supports temperature, even if
                // temperatureFlag is off and the bytes are skipped.
                if (data.length < 16) {
                    throw new PacketDataFormatException("HealthyRealTimeOperation", healthyData);
                }

                offset = 16;

                if (temperatureFlag) {
                    int state = data[11] & 0xff;
                    // State 0 or 1 is accepted; any larger value aborts the whole stream through
                    // onNext's error path.
                    if (state > 1) {
                        throw new TemperatureRealTimeException(state);
                    }
                    // Each 2-byte value is read as a short and divided by 100; for example 3650
                    // gives 36.5.
                    result.setTemperatureWrist(BytesUtil.bytes2Short(data, 12, 2, true) / 100f);
                    result.setTemperatureBody(BytesUtil.bytes2Short(data, 14, 2, true) / 100f);
                }
            }

            if (version.isPressureEnabled()) {
                // One byte is needed at offset, so a packet with temperature and pressure must
                // have at least 17 bytes; without temperature it needs 12.
                if (data.length < offset + 1) {
                    throw new PacketDataFormatException("HealthyRealTimeOperation", healthyData);
                }

                result.setPressure(data[offset] & 0xff);
            }

            emitter.onNext(result);
        }

        @Override
        public void onNext(PacketData t) {
            // Any parse exception becomes an error of the operation's stream;
            // Exceptions.throwIfFatal first rethrows fatal errors such as VirtualMachineError
            // instead of routing them there.
            try {
                parseHealthyData(t);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

    }

}
