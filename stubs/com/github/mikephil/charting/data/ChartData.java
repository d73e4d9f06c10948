/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.data;

import java.util.List;

/** The data sets of a chart and the range of their values. */
public abstract class ChartData<T extends Entry> {

    public abstract List<? extends List<? extends T>> getEntryLists();

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (List<? extends T> entries : getEntryLists()) {
            for (T e : entries) {
                min = Math.min(min, e.getY());
            }
        }
        return min == Float.MAX_VALUE ? 0 : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (List<? extends T> entries : getEntryLists()) {
            for (T e : entries) {
                max = Math.max(max, e.getY());
            }
        }
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    public float getXMax() {
        float max = 0;
        for (List<? extends T> entries : getEntryLists()) {
            for (T e : entries) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }
}
