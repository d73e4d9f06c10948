package com.lw.commonsdk.contracts;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The states a screen shows while it waits for data, and the presenter that fetches it.
 */
public interface RequestContract {

    interface View {
        void loading();

        void complete();

        void offline();

        void failure(Throwable throwable);

        void empty(CharSequence message);
    }

    class Presenter<V extends View> {
        public V mView;
        public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

        public void attachView(V view) {
            mView = view;
        }

        /** Ends every request that is still running. */
        public void dispose() {
            mCompositeDisposable.clear();
        }
    }
}
