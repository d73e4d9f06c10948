/*
 * Builds a PopupWindow from a view and the options collected by Builder, then shows it over the
 * Activity that owns the view. The constructor passes size, focus, outside-touch and background to
 * PopupWindow and runs the listener once to fill the views; the show methods place it at the
 * center, bottom or top of that Activity's decor view.
 */
package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the whole screen, built from a layout; the custom listener fills its views.
 */
public class CustomPopupWindow extends PopupWindow {
    private final View mContentView;

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    private CustomPopupWindow(Builder builder) {
        // Each wrap flag picks WRAP_CONTENT when true and MATCH_PARENT when false; both default to
        // true.
        super(builder.contentView, builder.widthWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                builder.heightWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, builder.focus);
        mContentView = builder.contentView;
        setOutsideTouchable(builder.outsideTouch);
        setBackgroundDrawable(builder.background);
        // The listener is optional and runs once, during build(), before the popup is shown.
        if (builder.listener != null) {
            builder.listener.initPopupView(mContentView);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static View inflateView(Context context, int layout) {
        // A null root means the layout's root gets no parent layout params, so its own layout_
        // sizes are ignored; the popup's size comes from the builder.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private View anchor() {
        // Unwraps ContextWrappers until an Activity is found; a view inflated from a context with
        // no Activity behind it ends in a ClassCastException here.
        Context context = mContentView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((Activity) context).getWindow().getDecorView();
    }

    public void show() {
        showAtLocation(anchor(), Gravity.CENTER, 0, 0);
    }

    public void showBottom() {
        showAtLocation(anchor(), Gravity.BOTTOM, 0, 0);
    }

    public void showTop() {
        showAtLocation(anchor(), Gravity.TOP, 0, 0);
    }

    public static class Builder {
        private View contentView;
        private CustomPopupWindowListener listener;
        private boolean heightWrap = true;
        private boolean widthWrap = true;
        private boolean focus = true;
        private boolean outsideTouch = true;
        private Drawable background = new ColorDrawable(0x66000000);

        /**
         * Must be set before build(): the constructor hands it to PopupWindow and anchor() reads
         * its context.
         */
        public Builder contentView(View view) {
            contentView = view;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener customListener) {
            listener = customListener;
            return this;
        }

        public Builder isHeightWrap(boolean wrap) {
            heightWrap = wrap;
            return this;
        }

        public Builder isWidthWrap(boolean wrap) {
            widthWrap = wrap;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            focus = isFocus;
            return this;
        }

        public Builder isOutsideTouch(boolean outside) {
            outsideTouch = outside;
            return this;
        }

        public Builder backgroundDrawable(Drawable drawable) {
            background = drawable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
