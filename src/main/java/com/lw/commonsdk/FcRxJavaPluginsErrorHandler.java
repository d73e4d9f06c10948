package com.lw.commonsdk;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.util.Set;

/**
 * RxJava's global error handler: errors of the ignored kinds (a dropped Bluetooth link, a time-out
 * after its subscriber left) are logged; any other reaches the thread's uncaught-exception handler.
 */
public class FcRxJavaPluginsErrorHandler implements Consumer<Throwable> {
    private final Set<Class<? extends Throwable>> mIgnored;

    public FcRxJavaPluginsErrorHandler(Set<Class<? extends Throwable>> ignored) {
        mIgnored = ignored;
    }

    @Override
    public void accept(Throwable throwable) {
        Throwable cause = throwable instanceof UndeliverableException && throwable.getCause() != null
                ? throwable.getCause() : throwable;
        for (Class<? extends Throwable> ignored : mIgnored) {
            if (ignored.isInstance(cause)) {
                LogUtils.w("RxJava error ignored: " + cause);
                return;
            }
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
