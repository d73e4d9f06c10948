/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import java.util.concurrent.Semaphore;

import io.reactivex.Observable;

/** One operation holds the link until its session finishes; without a watch, operations fail. */
public class DefaultDispatcher implements RequestDispatcher {
    private final Semaphore mLink = new Semaphore(1);
    private volatile String mAddress;

    @Override
    public <T> Observable<T> execute(ObservableOperation<T> operation) {
        return Observable.create(emitter -> {
            if (mAddress == null) {
                emitter.tryOnError(new IllegalStateException("no watch connected"));
                return;
            }
            mLink.acquire();
            boolean[] released = new boolean[1];
            OperationSession session = () -> {
                synchronized (released) {
                    if (!released[0]) {
                        released[0] = true;
                        mLink.release();
                    }
                }
            };
            try {
                operation.execute(emitter, session);
            } catch (Throwable t) {
                session.finish();
                emitter.tryOnError(t);
            }
        });
    }

    @Override
    public void onConnected(String address) {
        mAddress = address;
    }

    @Override
    public void onDisconnected() {
        mAddress = null;
    }
}
