/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart view: keeps its data and settings and draws the values plainly, scaled between the
 * left axis's minimum and maximum (or the data's range when they are not set).
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * This and the next four setters do nothing in this stub, whereas in MPAndroidChart they turn
     * axis scaling, pinch zoom, the grid background and the visible value-count limit on or off.
     */
    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * This stub only redraws at once; MPAndroidChart animates the values rising along the y axis
     * over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Pixel y of a value. */
    protected float yPixel(float value) {
        float min = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float max = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        float range = max - min == 0 ? 1 : max - min;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + h - (value - min) / range * h;
    }

    /** Pixel x of the middle of slot x, the slots 0..xMax sharing the width. */
    protected float xPixel(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (x + 0.5f) * w / (mData.getXMax() + 1);
    }

    protected float slotWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (mData.getXMax() + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        if (mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
                float y = getPaddingTop() + i * (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mAxisLeft.getLabelCount() - 1);
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, mPaint);
            }
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
