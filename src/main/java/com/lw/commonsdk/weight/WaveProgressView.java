/*
 * Clips everything to a circle, fills it pale, then draws blue water up to the progress level. The
 * water's top is a chain of quadratic curves that alternate up and down. setWave and setProgress
 * only store their values and ask for a redraw.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with water to the percent done; the wave's length and height are set apart.
 */
public class WaveProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    /**
     * The length of one full wave (one crest and one trough) in pixels. It is kept at least 1 so
     * the loop always moves forward.
     */
    private int mWaveLength = 500;
    private int mWaveHeight;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWave(int length, int height) {
        mWaveLength = Math.max(1, length);
        mWaveHeight = height;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        Path circle = new Path();
        circle.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // The clip stays on for the rest of onDraw, so the water, including any curve that runs
        // past the width, and the text are cut to the circle.
        canvas.clipPath(circle);
        mPaint.setColor(0xFFE6F2FD);
        canvas.drawPath(circle, mPaint);
        // Progress 25 in a view 200 high puts the water line at y = 150.
        float level = h * (100 - mProgress) / 100f;
        Path water = new Path();
        water.moveTo(0, level);
        // Each step adds half a wave. Even half-waves bend up (negative y) and odd ones down. With
        // width 300 and length 500, x = 0 bends up, x = 250 bends down, and the loop stops at 500.
        for (float x = 0; x < w; x += mWaveLength / 2f) {
            water.rQuadTo(mWaveLength / 4f, (x / (mWaveLength / 2f)) % 2 == 0 ? -mWaveHeight : mWaveHeight, mWaveLength / 2f, 0);
        }
        // Closes the shape down to the bottom corners so the area under the wave is filled.
        water.lineTo(w, h);
        water.lineTo(0, h);
        water.close();
        mPaint.setColor(0xFF2A8CF0);
        canvas.drawPath(water, mPaint);
        mPaint.setColor(0xFF111111);
        mPaint.setTextSize(h / 5f);
        canvas.drawText(mProgress + "%", w / 2, h / 2 + mPaint.getTextSize() / 3, mPaint);
    }
}
