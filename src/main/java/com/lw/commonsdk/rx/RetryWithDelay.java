/*
 * Handler for retryWhen that resubscribes a failed Observable after a fixed delay in seconds, up
 * to maxRetries times, and after that passes the last error on. Unless it is built with isLogin
 * set to true, each retry also starts a token refresh through a new CommonContract.Presenter
 * before waiting.
 */
package com.lw.commonsdk.rx;

import android.util.Log;

import com.lw.commonsdk.contracts.CommonContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final String TAG = getClass().getSimpleName();

    private final int maxRetries;
    private final int retryDelaySecond;

    /**
     * retryCount is never reset, so one instance allows maxRetries retries in total across every
     * subscription that uses it.
     */
    private int retryCount;
    private boolean isLogin;

    public RetryWithDelay(final int maxRetries, final int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
        isLogin = false;
    }

    public RetryWithDelay(final int maxRetries, final int retryDelaySecond, boolean isLogin) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
        this.isLogin = isLogin;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
        return attempts.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
            // Because of the pre-increment, with maxRetries 3 the errors at counts 1, 2 and 3 are
            // retried and the fourth error is passed on.
            if (++retryCount <= maxRetries) {
                if (!isLogin) {
                    //重新刷新token信息
                    CommonContract.Presenter presenter = new CommonContract.Presenter();
                    // getV2Token's result is not waited for; resubscription happens when the timer
                    // fires, whether or not the refresh has finished.
                    presenter.getV2Token();
                }

                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                // 限制重试的次数，按固定间隔重试
                Log.d(TAG, "Observable get error, it will try after " +
                        retryDelaySecond + " second, retry count " + retryCount);
                // The timer's single emission is what triggers the resubscription of the source.
                return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
            }
            // Max retries hit. Just pass the error along.
            return Observable.error(throwable);
        });
    }
}
