/*
 * Base RxJava observer for server responses. It adds its subscription to the presenter's
 * CompositeDisposable, passes accepted bodies to the subclass's successful method, and reports
 * errors and completion to the view. A response is accepted when its code equals C.SUCCESS_CODE or
 * it carries a non-empty access token; anything else becomes an exception carrying the server
 * message and goes through onError.
 */
package com.lw.commonsdk.rx;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.entities.BaseResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ResponseObserver<T extends BaseResponseEntity> implements Observer<T> {

    private RequestContract.Presenter mPresenter;
    private final RequestContract.View mView;

    protected ResponseObserver(RequestContract.Presenter presenter) {
        // Uses the presenter's own view when no view is given.
        this(presenter, presenter.mView);
    }

    protected ResponseObserver(RequestContract.Presenter presenter, RequestContract.View view) {
        mPresenter = presenter;
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposing or clearing the presenter's CompositeDisposable therefore cancels this
        // request.
        mPresenter.mCompositeDisposable.add(d);
    }

    @Override
    public void onNext(T t) {
        // Either condition is enough, so a token response is accepted even when its code is not
        // the success code.
        if (t.getCode() == C.SUCCESS_CODE || !StringUtils.isEmpty(t.getAccess_token())) {  //200是后台的成功码
            //执行子类成功操作
            successful(t);
        } else {
            //其他
            onError(new Exception(t.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            LogUtils.d("clx","------e："+e);
            // Connection refused, timeout and unknown host are reported as offline and skip
            // failure; every other error, including rejected responses from onNext, goes to
            // failure. With no view, errors are dropped.
            if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                mView.offline();
                return;
            }
            mView.failure(e);
        }
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.complete();
        }
    }

    /**
     * 子类执行成功后的操作
     */
    public abstract void successful(T t);

}
