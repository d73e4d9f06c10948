/*
 * Inflates the tab's layout, binds its views, creates and attaches the presenter named by the
 * subclass's type argument, then runs initialize; onDestroyView undoes these steps. The
 * request-state callbacks pass to the view from createRequestView and do nothing when it is null.
 */
package com.lw.commonsdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab that loads through a presenter, as BaseRequestActivity does for screens.
 */
public abstract class BaseRequestFragment<P extends RequestContract.Presenter> extends Fragment implements RequestContract.View {
    protected P mRequestPresenter;
    protected StateLayout mNetworkStateLayout;
    private RequestContract.View mRequestView;
    private Unbinder mUnbinder;
    private View mRoot;

    protected abstract int getLayoutId();

    protected abstract void initialize(Bundle savedInstanceState);

    /** The view that shows the request states; a screen without one shows none. */
    protected RequestContract.View createRequestView() {
        return null;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRoot);
        // Throws IllegalStateException when no class up the hierarchy has a parameterized
        // superclass, or when the presenter cannot be built with a no-argument constructor.
        mRequestPresenter = Presenters.create(getClass());
        mRequestPresenter.attachView(this);
        // Asked after attachView, so an override can already use the presenter.
        mRequestView = createRequestView();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so the views, the presenter and the EventBus registration are all ready.
        initialize(savedInstanceState);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, so useEventBus must give the same answer both
        // times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is disposed before the views are unbound.
        mRequestPresenter.dispose();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // mRoot is set in onCreateView, so a call before then throws NullPointerException.
        return (T) mRoot.findViewById(id);
    }

    public void startActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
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
