/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Every line here uses a fixed width of 4 pixels, whereas MPAndroidChart takes each data
        // set's own line width.
        mPaint.setStrokeWidth(4f);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor(0));
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i > 0) {
                    Entry p = entries.get(i - 1);
                    canvas.drawLine(xPixel(p.getX()), yPixel(p.getY()), xPixel(e.getX()), yPixel(e.getY()), mPaint);
                }
                if (set.getCircleRadius() > 0) {
                    canvas.drawCircle(xPixel(e.getX()), yPixel(e.getY()), set.getCircleRadius(), mPaint);
                }
            }
        }
    }
}
