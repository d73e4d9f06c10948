/*
 * Adapts the RequestContract.View states to one StateLayout: loading and complete switch its
 * loading and content views, while offline, failure and empty all go through showMessage and
 * differ only in the text shown.
 */
package com.lw.commonsdk.contracts.views;

import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

/**
 * Shows a request's state in the screen's StateLayout.
 */
public class NetworkStatusRequestView implements RequestContract.View {
    private final StateLayout mStateLayout;

    public NetworkStatusRequestView(StateLayout stateLayout) {
        mStateLayout = stateLayout;
    }

    @Override
    public void loading() {
        mStateLayout.showLoading();
    }

    @Override
    public void complete() {
        mStateLayout.showContent();
    }

    @Override
    public void offline() {
        // The offline text is read from the layout's own context, so it follows that context's
        // language.
        mStateLayout.showMessage(mStateLayout.getContext().getString(R.string.public_not_network_please_try_again_later));
    }

    @Override
    public void failure(Throwable throwable) {
        mStateLayout.showMessage(throwable.getMessage());
    }

    @Override
    public void empty(CharSequence message) {
        mStateLayout.showMessage(message);
    }
}
