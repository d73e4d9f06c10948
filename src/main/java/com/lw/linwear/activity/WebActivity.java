/*
 * Shows a web page whose title and URL come from the "web_title" and "web_url" intent extras, with
 * JavaScript and DOM storage enabled. Both the back icon and the hardware back key first step back
 * through the WebView's history, and they only leave the activity when there is no history left.
 * When page content asks for a custom view, such as fullscreen video, the chrome client detaches
 * the WebView and shows that view in a separate frame. It also hides the title bar and makes the
 * window fullscreen, and it reverses all of this when the custom view is hidden.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.linwear.R;

import java.util.Objects;

@Route(path = "/app/WebActivity")
public class WebActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.frame_root)
    FrameLayout mFrameRoot;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.web_view)
    WebView mWebView;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });


        mTvTitle.setText(getIntent().getStringExtra("web_title"));
        // requireNonNull makes a missing "web_url" extra throw instead of loading nothing.
        mWebView.loadUrl(Objects.requireNonNull(getIntent().getStringExtra("web_url")));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new MyWebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load every link itself rather than passing it
                // to another app.
                return false;
            }
        });
    }

    class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the custom view while it is shown; onHideCustomView only restores the layout when
         * this is non-null, so a hide without a prior show changes nothing.
         */
        private View myView = null;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mFrameLayout.addView(view);
            mFrameLayout.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);
            myView = view;

            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (myView != null) {

                mFrameLayout.removeAllViews();
                //将webview重新添加到父容器
                mFrameRoot.addView(mWebView);
                //移除全屏的容器
                mFrameLayout.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                myView = null;
                //退出全屏
                quitFullScreen();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

    }
    //全屏显示


    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //退出全屏
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Undoes setFullScreen by clearing FLAG_FULLSCREEN in the window attributes and also
        // clearing FLAG_FORCE_NOT_FULLSCREEN.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is page history; otherwise default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
