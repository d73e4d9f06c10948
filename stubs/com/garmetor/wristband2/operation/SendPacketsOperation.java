/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.packet.PacketData;

import java.util.List;

import io.reactivex.ObservableEmitter;

/** Sends packets in order. */
public class SendPacketsOperation extends ObservableOperation<Object> {
    private final List<PacketData> mPackets;

    public SendPacketsOperation(WristbandConnection operations, List<PacketData> packets) {
        super(operations);
        mPackets = packets;
    }

    @Override
    protected void execute(ObservableEmitter<Object> emitter, OperationSession session) throws Throwable {
        for (PacketData packet : mPackets) {
            operations.sendCommand(packet, session);
        }
        session.finish();
        emitter.onComplete();
    }
}
