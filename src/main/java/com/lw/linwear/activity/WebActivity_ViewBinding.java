/*
 * Looks up six views of WebActivity under one root view and stores each in the activity's field;
 * these include two frame layouts, a title bar and a WebView. unbind later sets those fields to
 * null so the activity holds no view references. The pairing is one construction, then at most one
 * unbind.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * Binds the views of WebActivity by id; each lookup throws if the id is missing or of another type.
 */
public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    /**
     * Takes the decor view as the search root; the layout has to be set before this runs or the
     * lookups throw.
     */
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mFrameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'mFrameRoot'", FrameLayout.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // A missing web_view id fails the whole binding, not only this field, because the
        // constructor throws partway through.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.mFrameRoot = null;
        target.mRelativeLayout = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mWebView = null;
    }
}
