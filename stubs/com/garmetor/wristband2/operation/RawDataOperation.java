/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;

import io.reactivex.ObservableEmitter;

/** The link's raw packets while raw mode is on. */
public class RawDataOperation extends ObservableOperation<byte[]> {

    public RawDataOperation(WristbandConnection operations) {
        super(operations);
    }

    @Override
    protected void execute(ObservableEmitter<byte[]> emitter, OperationSession session) {
        operations.setRawMode(true);
        emitter.setDisposable(operations.observeRawPackets().subscribe(emitter::onNext, emitter::tryOnError));
        emitter.setCancellable(() -> {
            operations.setRawMode(false);
            session.finish();
        });
    }
}
