/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.packet.PacketData;

import io.reactivex.ObservableEmitter;

/** Sends one packet. */
public class SendPacketOperation extends ObservableOperation<Object> {
    private final PacketData mPacket;

    public SendPacketOperation(WristbandConnection operations, PacketData packet) {
        super(operations);
        mPacket = packet;
    }

    @Override
    protected void execute(ObservableEmitter<Object> emitter, OperationSession session) throws Throwable {
        operations.sendCommand(mPacket, session);
        session.finish();
        emitter.onComplete();
    }
}
