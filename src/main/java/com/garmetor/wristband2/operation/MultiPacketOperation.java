/*
 * Performs a bulk sync that collects raw byte packets and emits them as one list. execute listens
 * for the command 5, key 0x07 reply and then sends the sync request. The first reply announces a
 * length, which sizes the list, and switches the connection to raw mode. From then on every raw
 * packet goes to MultiPacketObserver. That observer holds back header-shaped packets and adds all
 * others to receivedPackets. A footer that directly follows a held header ends the transfer: the
 * byte totals are compared, an ack and a sync result are sent, and the list is emitted or the sync
 * fails. headerReceived and receivedPackets are written by the flatMap function and read by the
 * observer.
 */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.command.CommandFactory;
import com.garmetor.wristband2.core.command.listener.SyncProgressListener;
import com.garmetor.wristband2.core.connection.FrameBuilder;
import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.exceptions.SyncTerminateException;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.utils.BytesUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MultiPacketOperation extends ObservableOperation<List<byte[]>> {

    /**
     * Serves both as the key of the sync request and as the key the reply must carry.
     */
    private static final byte SYNC_KEY_ID = 0x7;

    /**
     * Caps the preallocated list size so that a large announced length does not reserve a huge
     * array up front.
     */
    private static final int MAX_INITIAL_CAPACITY = 1024;

    private SyncProgressListener callback;
    /**
     * Volatile so the observer sees values written in the flatMap function, which may run on
     * another thread.
     */
    private volatile boolean headerReceived;
    private volatile List<byte[]> receivedPackets;

    public MultiPacketOperation(WristbandConnection operations, SyncProgressListener callback) {
        super(operations);
        this.callback = callback;
    }

    @Override
    protected void execute(ObservableEmitter<List<byte[]>> emitter, OperationSession session) throws Throwable {
        final ResultObserver<byte[], List<byte[]>> observer = new MultiPacketObserver(emitter, session);
        // timeout errors the stream if no matching reply arrives within 10 seconds. firstOrError
        // then takes only the first reply, and flatMapObservable switches to the raw packet
        // stream.
        operations.observePacketData().filter(new Predicate<PacketData>() {
            @Override
            public boolean test(PacketData packetData) throws Exception {
                //CMD 05 key 0x07
                return packetData.getCmdId() == 0x05
                        && packetData.getKeyId() == SYNC_KEY_ID;
            }
        })
        .timeout(10, TimeUnit.SECONDS)
        .firstOrError()
        .flatMapObservable(new Function<PacketData, ObservableSource<byte[]>>() {
            @Override
            public ObservableSource<byte[]> apply(PacketData packetData) throws Exception {
                headerReceived = true;
                byte[] keyData = packetData.getKeyData();
                // Used when the reply carries fewer than 4 bytes of key data.
                int maxLength = 512;
                if (keyData != null && keyData.length >= 4) {
                    maxLength = BytesUtil.bytes2Int(keyData, 0, 4, true);
                }

                //capacity estimated from the announced length in 20 byte chunks, the list grows beyond it if needed
                int capacity = (int) Math.ceil(Math.max(maxLength, 0) / 20f);
                // For example, an announced length of 1000 gives ceil(1000 / 20) = 50; 100000
                // gives 5000, which is capped to 1024; a negative length gives 0.
                receivedPackets = new ArrayList<>(Math.min(capacity, MAX_INITIAL_CAPACITY));

                // Turned on only after the header reply. doOnTerminate, doOnDispose and the footer
                // branch of handlePacket each turn it off again.
                operations.setRawMode(true);

                // After the first raw packet, each further packet must arrive within 5 seconds of
                // the previous one or the stream errors.
                return operations.observeRawPackets().timeout(5, TimeUnit.SECONDS);
            }
        })
        .doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                operations.setRawMode(false);
            }
        })
        .doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                operations.setRawMode(false);
            }
        })
        .subscribe(observer);


        //start sync
        try {
            // Sent after the subscription is in place so the reply cannot be missed; a send
            // failure fails the observer.
            operations.sendCommand(CommandFactory.createSyncRequest(SYNC_KEY_ID), session);
        } catch (Exception e) {
            observer.fail(e);
        }
    }

    private class MultiPacketObserver extends ResultObserver<byte[], List<byte[]>> {

        /**
         * Holds a header-shaped packet until the next packet shows whether it is a footer, which
         * ends the transfer, or more data.
         */
        private byte[] pendingPacket;

        private MultiPacketObserver(ObservableEmitter<List<byte[]>> emitter, OperationSession session) {
            super(emitter, session);
        }

        /**
         * Matched only by exact length 8 and the first four bytes; bytes 6 and 7 of this packet
         * supply the serial number for the ack.
         */
        private boolean isHeaderPacket(byte[] packet) {
            return packet.length == 8 && packet[0] == (byte) 0xAB
                    && packet[1] == 0 && packet[2] == 0 && packet[3] == 0x9;
        }

        /**
         * Matched only by exact length 9 and the first five bytes; bytes 5 to 8 carry the total
         * byte count.
         */
        private boolean isFooterPacket(byte[] packet) {
            return packet.length == 9 && packet[0] == 5 && packet[1] == 0
                    && packet[2] == 8 && packet[3] == 0 && packet[4] == 4;
        }

        private void handlePacket(byte[] packet) throws Exception {
            if (!headerReceived) {
                fail(new SyncTerminateException(SYNC_KEY_ID));
                return;
            }

            // A footer counts only right after a held header; any other footer-shaped packet falls
            // into the data branch.
            if (pendingPacket != null && isFooterPacket(packet)) {
                // The two bytes form an unsigned 16-bit number; for example 0x01 and 0x02 give
                // 258. Masking byte 7 stops sign extension, and the outer mask removes the sign
                // bits of byte 6, so 0x80 still gives a value from 0x8000 up.
                int serialNumber = (pendingPacket[6] << 8 | pendingPacket[7] & 0xFF) & 0xFFFF;

                // Compared with the summed lengths in receivedPackets. The held header is never
                // added there, so it does not count.
                int packetByteCount = BytesUtil.bytes2Int(packet, 5, 4, true);
                int receivedByteCount = 0;
                for (int i = 0; i < receivedPackets.size(); i++) {
                    receivedByteCount += receivedPackets.get(i).length;
                }

                boolean isSuccess = (packetByteCount == receivedByteCount);

                // Raw mode is switched off here, before the ack and the result command go out.
                operations.setRawMode(false);

                byte[] ack = FrameBuilder.buildAck(false, serialNumber);
                //errors of the acknowledgement write are ignored
                operations.writeRaw(ack).onErrorComplete().subscribe();

                // The result command is sent on both success and failure, before the list is
                // emitted or the sync fails.
                operations.sendCommand(CommandFactory.createSyncResult(isSuccess), session);
                if (isSuccess) {
                    // onComplete then disposes the raw subscription and finishes the session.
                    emitter.onNext(receivedPackets);
                    onComplete();
                } else {
                    fail(new SyncTerminateException(SYNC_KEY_ID));
                }
            } else {
                // A held header that is not followed by a footer is treated as ordinary data and
                // counted in progress.
                if (pendingPacket != null) {
                    //push pending packet
                    receivedPackets.add(pendingPacket);

                    callback.onProgress(pendingPacket.length);

                    pendingPacket = null;
                }

                // A header-shaped packet is never reported to progress on arrival; the next packet
                // decides.
                if (isHeaderPacket(packet)) {
                    pendingPacket = packet;
                } else {
                    receivedPackets.add(packet);

                    // Progress receives each added packet's byte length, not a running total.
                    callback.onProgress(packet.length);
                }
            }
        }

        @Override
        public void onNext(byte[] bytes) {
            try {
                handlePacket(bytes);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

    }

}
