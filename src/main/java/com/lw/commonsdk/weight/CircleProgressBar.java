/*
 * Draws a grey ring with a blue arc for the progress, and the percent written in the middle.
 * setProgress clamps the value and asks for a redraw; onDraw works out all the sizes from the
 * view's current width and height.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with the percent done, and the number in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0–100 so the sweep never goes past a full circle. An input of 130 is stored
        // as 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE6E6E6);
        canvas.drawArc(oval, 0, 360, false, mPaint);
        mPaint.setColor(0xFF2A8CF0);
        // 3.6° per percent, so 25 gives a 90° arc starting at twelve o'clock.
        canvas.drawArc(oval, -90, 3.6f * mProgress, false, mPaint);
        // The paint is shared, so it must go back to FILL here or the text would be drawn as
        // outlines. The text keeps the last colour set, the arc's blue.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(getHeight() / 5f);
        // Putting the baseline a third of the text size below the centre roughly centres the
        // digits vertically.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() / 3, mPaint);
    }
}
