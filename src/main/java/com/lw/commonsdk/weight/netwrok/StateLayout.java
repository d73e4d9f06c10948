/*
 * Adds a spinner and a message view as extra children over the screen's content. The show methods
 * switch which one is visible, and the content itself is never hidden.
 */
package com.lw.commonsdk.weight.netwrok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content and lays the request state over it: a spinner while loading, a
 * message when offline, failed or empty.
 */
public class StateLayout extends FrameLayout {
    private final ProgressBar mProgress;
    private final TextView mMessage;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with both overlays hidden.
        showContent();
    }

    public void showLoading() {
        mProgress.setVisibility(VISIBLE);
        mMessage.setVisibility(GONE);
        // Children from XML are added after this constructor, so they would sit above the
        // overlays; bringing the spinner to the front puts it back on top.
        mProgress.bringToFront();
    }

    public void showContent() {
        mProgress.setVisibility(GONE);
        // Only hides the overlays, because the content stays visible beneath them at all times.
        mMessage.setVisibility(GONE);
    }

    public void showMessage(CharSequence message) {
        mProgress.setVisibility(GONE);
        mMessage.setText(message);
        mMessage.setVisibility(VISIBLE);
        // Brought to the front for the same reason as the spinner.
        mMessage.bringToFront();
    }
}
