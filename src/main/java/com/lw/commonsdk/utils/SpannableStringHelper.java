/*
 * Wraps text in one mutable SpannableString and adds spans to it in call order. range sets the
 * span bounds that later click and foregroundColor calls share, while size takes its own bounds.
 * build hands back that same object.
 */
package com.lw.commonsdk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

/**
 * Builds styled text: pick a range, then give it a click, a colour or a relative size.
 */
public class SpannableStringHelper {

    public static Builder newBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * The one instance every call decorates; build returns it as is, so spans added after
         * build still show up in that text.
         */
        private final SpannableString mText;
        /**
         * mStart and mEnd default to the whole text (0 to length) and stay in force until the next
         * range call. For "Agree to Terms", range(9, 14) followed by click and foregroundColor
         * covers "Terms" with both spans.
         */
        private int mStart;
        private int mEnd;

        Builder(CharSequence text) {
            mText = new SpannableString(text);
            mEnd = text.length();
        }

        /**
         * The bounds are not checked here; setSpan throws later if they fall outside the text or
         * start is past end.
         */
        public Builder range(int start, int end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder click(View.OnClickListener listener) {
            // The click only fires when the TextView uses a link movement method such as
            // LinkMovementMethod.
            mText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // Leaves the colour and other paint state untouched and only turns off the
                    // underline a ClickableSpan draws by default.
                    paint.setUnderlineText(false);
                }
            }, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder foregroundColor(int color) {
            mText.setSpan(new ForegroundColorSpan(color), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Scales [start, end) by proportion. */
        public Builder size(float proportion, int start, int end) {
            mText.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence build() {
            return mText;
        }
    }
}
