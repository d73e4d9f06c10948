/*
 * Holds a helper that turns alternating keys and values into a JSON request body, and a presenter
 * that exchanges the stored user token for a new one.
 */
package com.lw.commonsdk.contracts;

import com.lw.commonsdk.C;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests that any screen may need.
 */
public interface CommonContract {

    /** Builds the JSON body of a request. */
    static RequestBody jsonBody(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            // Arguments alternate key then value, and keys must be Strings; for example
            // jsonBody("token", t) gives {"token": t}.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException is rethrown as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    class Presenter extends RequestContract.Presenter<RequestContract.View> {

        /** Trades the stored token for a fresh one. */
        public void getV2Token() {
            // Added to mCompositeDisposable, so disposing the presenter cancels it.
            mCompositeDisposable.add(RemoteDataStore.getInstance()
                    .getToken(jsonBody("token", SharedPreferencesUtil.getInstance().getUserToken()))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(entity -> {
                        // The token is replaced only when the code is a success and data is
                        // present; a failure leaves the stored token as it was.
                        if (entity.getCode() == C.SUCCESS_CODE && entity.getData() != null) {
                            SharedPreferencesUtil.getInstance().setUserToken(entity.getData().getToken());
                        }
                    }, throwable -> {
                    }));
        }
    }
}
