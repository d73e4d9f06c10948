/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars; a stacked bar draws each of its values on top of the one before, in the set's colours. */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = slotWidth() * mData.getBarWidth() / 2;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float base = 0;
                float[] values = e.getYVals();
                for (int i = 0; i < values.length; i++) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(xPixel(e.getX()) - half, yPixel(base + values[i]), xPixel(e.getX()) + half, yPixel(base), mPaint);
                    base += values[i];
                }
            }
        }
    }
}
