/*
 * Bridges an inner packet stream to an operation's emitter and session. The constructor registers
 * the observer as the emitter's cancellable, so disposing the operation calls cancel. Completion,
 * error and cancel each dispose the inner subscription and finish the session. The cancelled flag
 * lets a subscription that arrives after cancel or fail be disposed at once.
 */
package com.garmetor.wristband2.operation;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ResultObserver<T, U> implements Observer<T>, Cancellable {

    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    private Disposable subscription;
    protected final ObservableEmitter<U> emitter;
    protected final OperationSession session;

    public ResultObserver(ObservableEmitter<U> emitter, OperationSession session) {
        this.emitter = emitter;
        this.session = session;

        emitter.setCancellable(this);
    }

    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Marking cancelled first means a subscription that arrives later is disposed in onSubscribe.
     */
    public void fail(Throwable throwable) throws Exception {
        cancelled.set(true);

        onError(throwable);
    }

    @Override
    public synchronized void cancel() throws Exception {
        cancelled.set(true);

        disposeSubscription();

        session.finish();
    }

    @Override
    public void onComplete() {
        disposeSubscription();

        session.finish();

        emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        disposeSubscription();

        session.finish();

        // tryOnError does not throw when the downstream has already been disposed; it returns
        // false instead.
        emitter.tryOnError(e);
    }

    @Override
    public synchronized void onSubscribe(Disposable d) {
        this.subscription = d;
        // An operation cancelled before its inner stream subscribed disposes it at once.
        if (cancelled.get()) {
            disposeSubscription();
        }
    }
}
