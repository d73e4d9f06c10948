package com.lw.commonsdk.base;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

/**
 * A screen that loads through a presenter: the presenter's view is the screen, and the screen
 * shows the request states through the view that createRequestView gives.
 */
public abstract class BaseRequestActivity<P extends RequestContract.Presenter> extends BaseActivity implements RequestContract.View {
    protected P mRequestPresenter;
    protected StateLayout mNetworkStateLayout;
    private RequestContract.View mRequestView;

    /** The view that shows the request states; a screen without one shows none. */
    protected RequestContract.View createRequestView() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewsBound() {
        mRequestPresenter = Presenters.create(getClass());
        mRequestPresenter.attachView(this);
        mRequestView = createRequestView();
    }

    @Override
    protected void onDestroy() {
        mRequestPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void loading() {
        if (mRequestView != null) {
            mRequestView.loading();
        }
    }

    @Override
    public void complete() {
        if (mRequestView != null) {
            mRequestView.complete();
        }
    }

    @Override
    public void offline() {
        if (mRequestView != null) {
            mRequestView.offline();
        }
    }

    @Override
    public void failure(Throwable throwable) {
        if (mRequestView != null) {
            mRequestView.failure(throwable);
        }
    }

    @Override
    public void empty(CharSequence message) {
        if (mRequestView != null) {
            mRequestView.empty(message);
        }
    }
}
