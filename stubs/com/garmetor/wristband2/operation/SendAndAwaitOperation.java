/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;
import com.garmetor.wristband2.packet.PacketData;

import io.reactivex.ObservableEmitter;

/** Sends a packet and waits for the answer with the awaited command and key. */
public class SendAndAwaitOperation extends ObservableOperation<PacketData> {
    private final PacketData mData;
    private final PacketData mAwait;

    public SendAndAwaitOperation(WristbandConnection operations, PacketData data, PacketData await) {
        super(operations);
        mData = data;
        mAwait = await;
    }

    @Override
    protected void execute(ObservableEmitter<PacketData> emitter, OperationSession session) throws Throwable {
        ResultObserver<PacketData, PacketData> observer = new ResultObserver<PacketData, PacketData>(emitter, session) {
            @Override
            public void onNext(PacketData packet) {
                emitter.onNext(packet);
                onComplete();
            }
        };
        operations.observePacketData()
                .filter(p -> p.getCmdId() == mAwait.getCmdId() && p.getKeyId() == mAwait.getKeyId())
                .take(1)
                .subscribe(observer);
        operations.sendCommand(mData, session);
    }
}
