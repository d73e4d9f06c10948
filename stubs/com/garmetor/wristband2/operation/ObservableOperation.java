/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import com.garmetor.wristband2.core.connection.WristbandConnection;

import io.reactivex.ObservableEmitter;

/** An exchange over the link that emits its results. */
public abstract class ObservableOperation<T> {
    protected final WristbandConnection operations;

    protected ObservableOperation(WristbandConnection operations) {
        this.operations = operations;
    }

    protected abstract void execute(ObservableEmitter<T> emitter, OperationSession session) throws Throwable;
}
