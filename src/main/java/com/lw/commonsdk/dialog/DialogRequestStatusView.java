/*
 * Adapts the request contract's callbacks to on-screen feedback around a single dialog created
 * once in the constructor: loading() shows it, and each ending callback dismisses it. Offline,
 * failure and empty also post a short toast.
 */
package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.RequestContract;

/**
 * Shows a request's state as a progress dialog with the message, and a toast when it fails.
 */
public class DialogRequestStatusView implements RequestContract.View {
    private final ProgressDialog mDialog;

    public DialogRequestStatusView(Activity activity, String message) {
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(message);
        // Not cancelable, so the back key cannot hide the dialog while a request runs; only an
        // ending callback dismisses it.
        mDialog.setCancelable(false);
    }

    @Override
    public void loading() {
        mDialog.show();
    }

    @Override
    public void complete() {
        mDialog.dismiss();
    }

    @Override
    public void offline() {
        mDialog.dismiss();
        // Offline always uses a fixed string resource, not a caller message.
        ToastUtils.showShort(R.string.public_not_network_please_try_again_later);
    }

    @Override
    public void failure(Throwable throwable) {
        mDialog.dismiss();
        // The toast text is the throwable's own message.
        ToastUtils.showShort(throwable.getMessage());
    }

    @Override
    public void empty(CharSequence message) {
        mDialog.dismiss();
        ToastUtils.showShort(message);
    }
}
