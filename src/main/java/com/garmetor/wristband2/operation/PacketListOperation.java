/*
 * Syncs the list of packets stored under one key and emits them together. execute listens for
 * command 5 packets with keys 0x07, 0x30 and 0x08, then sends a sync request for keyId. A 0x07
 * packet marks the list as started. Each 0x30 packet's key data is appended and reported to the
 * progress listener. A 0x08 packet carries a 4-byte total; it is compared with the summed packet
 * lengths, a sync result command is sent, and the list is emitted or the sync fails. listStarted
 * and packets are fields of the operation itself and are never reset.
 */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.command.CommandFactory;
import com.garmetor.wristband2.core.command.listener.SyncProgressListener;
import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.exceptions.SyncTerminateException;
import com.garmetor.wristband2.packet.PacketData;
import com.garmetor.wristband2.utils.BytesUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PacketListOperation extends ObservableOperation<List<byte[]>> {

    /**
     * Set by the 0x07 packet; any 0x30 or 0x08 packet handled before it fails the sync.
     */
    private boolean listStarted = false;

    private byte keyId;
    /**
     * Starts with room for 100 entries and grows as needed.
     */
    private List<byte[]> packets = new ArrayList<>(100);
    private SyncProgressListener callback;

    public PacketListOperation(WristbandConnection operations, byte keyId, SyncProgressListener callback) {
        super(operations);
        this.keyId = keyId;
        this.callback = callback;
    }

    @Override
    protected void execute(ObservableEmitter<List<byte[]>> emitter, OperationSession session) throws Throwable {
        final ResultObserver<PacketData, List<byte[]>> observer = new PacketListObserver(emitter, session);

        // timeout errors the stream if 10 seconds pass without a matching packet. takeUntil ends
        // it after the 0x08 packet.
        operations.observePacketData().filter(new Predicate<PacketData>() {
            @Override
            public boolean test(PacketData packetData) throws Exception {
                //CMD 05 key 0x07, key 0x30 & key 0x08
                return packetData.getCmdId() == 0x05
                        && (packetData.getKeyId() == 0x7
                        || packetData.getKeyId() == 0x30 || packetData.getKeyId() == 0x8);
            }
        })
        .timeout(10, TimeUnit.SECONDS)
        .takeUntil(new Predicate<PacketData>() {
            //until recv key 0x08

            @Override
            public boolean test(PacketData packetData) throws Exception {
                // takeUntil passes the 0x08 packet on before completing, so its total still
                // reaches handlePacket.
                return packetData.getKeyId() == 0x8;
            }
        })
        .subscribe(observer);

        //start sync
        try {
            // Sent after subscribing so the 0x07 reply cannot be missed; a send failure fails the
            // observer.
            operations.sendCommand(CommandFactory.createSyncRequest(keyId), session);
        } catch (Exception e) {
            observer.fail(e);
        }
    }

    private class PacketListObserver extends ResultObserver<PacketData, List<byte[]>> {

        private PacketListObserver(ObservableEmitter<List<byte[]>> emitter, OperationSession session) {
            super(emitter, session);
        }

        private void handlePacket(PacketData packet) throws Exception {
            if (packet.getKeyId() == 0x7) {
                listStarted = true;
                return;
            }
            if (!listStarted) {
                //sync was not started
                fail(new SyncTerminateException(keyId));
                return;
            }
            if (packet.getKeyId() == 0x30) {
                byte[] packetData = packet.getKeyData();
                packets.add(packetData);
                callback.onProgress(packetData.length);
            } else if (packet.getKeyId() == 0x8) {
                byte[] syncCheck = packet.getKeyData();
                int countCheck = 0;
                // countCheck stays 0 unless exactly 4 bytes arrive, so a missing total matches
                // only an empty list; for example no 0x30 packets and no total succeeds with an
                // empty list.
                if (syncCheck != null && syncCheck.length == 4) {
                    countCheck = BytesUtil.bytes2Int(syncCheck, true);
                }

                int countPackets = 0;
                if (packets != null) {
                    for (int i = 0; i < packets.size(); i++) {
                        countPackets += packets.get(i).length;
                    }
                }

                // For example, packets of 20, 20 and 7 bytes sum to 47, and the sync succeeds only
                // if the device reported 47.
                boolean isSuccess = (countCheck == countPackets);
                // The result command is sent on both outcomes, before the list is emitted or the
                // sync fails.
                operations.sendCommand(CommandFactory.createSyncResult(isSuccess), session);
                if (isSuccess) {
                    emitter.onNext(packets);
                    onComplete();
                } else {
                    fail(new SyncTerminateException(keyId));
                }
            }
        }

        @Override
        public void onNext(PacketData packetData) {
            // Parse and send failures become errors of the operation's stream, except fatal
            // errors, which are rethrown.
            try {
                handlePacket(packetData);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

    }

}
