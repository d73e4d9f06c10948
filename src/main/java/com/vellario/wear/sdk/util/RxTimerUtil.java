/*
 * Runs one-shot or repeating RxJava timers whose ticks are delivered on the Android main thread to
 * a TimerCallback. Both timer and interval store their subscription through setDisposable, which
 * disposes whatever was held before, so one instance drives at most one live timer, and
 * cancelTimer stops it. A one-shot timer cancels itself on completion or error. An interval keeps
 * running until cancelTimer is called or another timer replaces it.
 */
package com.vellario.wear.sdk.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @Description RxJava-- 定时器
 */
public class RxTimerUtil {

    /**
     * Holds only the latest subscription. Starting another timer or interval disposes the one
     * held before and replaces it.
     */
    private Disposable disposable;

    /**
     * millisecond 毫秒后执行next操作
     * @param millisecond
     */
    public void timer(long millisecond, final TimerCallback callback) {
        // Emits the single value 0 after the delay, then completes, which runs cancelTimer on the
        // held subscription.
        Observable.timer(millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(d);
                    }

                    @Override
                    public void onNext(Long number) {
                        // A null callback is allowed; the tick is then ignored.
                        if (callback != null) {
                            callback.onTick(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        cancelTimer();
                    }
                });
    }

    /**
     * 每隔millisecond毫秒后执行next操作
     * @param millisecond
     * @param callback
     */
    public void interval(long millisecond, final TimerCallback callback) {
        // Emits 0, 1, 2 and so on, one value per period with the first after one full period, and
        // never completes on its own.
        Observable.interval(millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(d);
                    }

                    @Override
                    public void onNext(Long number) {
                        if (callback != null) {
                            callback.onTick(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setDisposable(Disposable disposable) {
        // Disposing first means a new timer stops the previous one; for example, interval(1000)
        // followed by timer(500) leaves only the timer running.
        cancelTimer();
        this.disposable = disposable;
    }

    /**
     * cancel 取消
     */
    public void cancelTimer() {
        // The disposed reference is kept, so later calls find it already disposed and do nothing
        // further.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * onTick receives the emitted count: 0 for a one-shot timer, and 0, 1, 2 and so on for an
     * interval.
     */
    public interface TimerCallback {
        /**
         * 定时回调接口
         *
         * @param number
         */
        void onTick(long number);
    }
}
