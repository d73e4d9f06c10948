/*
 * Fills the annotated fields of ForgetPasswordActivity from a root view, and unbind clears them
 * again. The lookups run in field order, so the first missing id stops the binding with an
 * exception.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Binds the views of ForgetPasswordActivity by id; each lookup throws if the id is missing or of another type.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The activity form uses the window's decor view as the root, so the content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Each quoted field name only shows up in the exception message when the id cannot be
        // found.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
        target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // unbind is one-shot: a second call throws instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity first means the binding no longer keeps it after this call.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtAccount = null;
        target.mEtCode = null;
        target.mBtnSend = null;
        target.mBtnKeep = null;
    }
}
