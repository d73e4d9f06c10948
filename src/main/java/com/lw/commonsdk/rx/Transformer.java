/*
 * Static ObservableTransformer factories for network requests. One moves subscribing and
 * unsubscribing onto the IO scheduler and delivery onto the main thread. The other adds an
 * optional delay in milliseconds plus view callbacks for loading, completion, failure and offline
 * states.
 */
package com.lw.commonsdk.rx;

import com.lw.commonsdk.contracts.RequestContract;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class Transformer {

    /**
     * observeOn(AndroidSchedulers.mainThread())：将接下来的操作置于主线程运行；
     * subscribeOn(Schedulers.io())：该方法的作用是一般把网络请求放入IO线程运行。
     * Observable订阅和发送事件的行为的默认调度器。
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // Because of observeOn(mainThread), everything downstream runs on the main thread,
        // including the view callbacks added in transformer.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> transformer(RequestContract.View view) {
        return transformer(view, 0);
    }

    /**
     * 网络请求显示进度，订阅事件置于主线程，请求网咯是在后台中进行的。
     */
    public static <T> ObservableTransformer<T, T> transformer(RequestContract.View view, int delay) {
        // loading is called as soon as transformer(...) is called, before any subscription, and
        // even if the chain is never subscribed.
        if (view != null) {
            view.loading();
        }
        // The delay is in milliseconds and is applied before the scheduler switch; the
        // single-argument overload passes 0.
        return upstream -> upstream.delay(delay, TimeUnit.MILLISECONDS)
                .compose(schedulersTransformer())
                .doOnNext(t -> {
                    if (view != null) {
                        // complete is called for each item; if the subscriber is a
                        // ResponseObserver, its onComplete calls complete on the view again.
                        view.complete();
                    }
                })
                .doOnError(throwable -> {
                    if (view != null) {
                        // Uses the same offline classification as ResponseObserver.onError, so a
                        // ResponseObserver subscriber also reports the same error through its own
                        // onError.
                        if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
                            view.offline();
                            return;
                        }
                        view.failure(throwable);
                    }
                });
    }
}
