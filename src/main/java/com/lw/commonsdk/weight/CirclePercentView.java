/*
 * Draws a faint full ring with a white arc over it. The arc's sweep is mPercent, a fraction from 0
 * to 1. setData animates that fraction from 0 to the target, and each animation step redraws the
 * view.
 */
package com.lw.commonsdk.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with value's share of the goal, animated over the duration.
 */
public class CirclePercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fraction of the ring that is filled, from 0 up to the target in setData; onDraw
     * multiplies it by 360.
     */
    private float mPercent;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setData(int goal, int value, int duration) {
        // A goal of 0 or less shows a full ring. Otherwise the share is capped at 1: goal 8000
        // with value 6000 gives 0.75, a 270° arc.
        float target = goal <= 0 ? 1f : Math.min(1f, value / (float) goal);
        // Every call starts again from an empty ring.
        ValueAnimator animator = ValueAnimator.ofFloat(0, target).setDuration(duration);
        animator.addUpdateListener(a -> {
            mPercent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is a twelfth of the shorter side, and the oval is inset by it so the
        // stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // Starting at -90° puts the arc's start at twelve o'clock, and it sweeps clockwise.
        canvas.drawArc(oval, -90, 360 * mPercent, false, mPaint);
    }
}
