/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData extends ChartData<BarEntry> {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    /**
     * MPAndroidChart computes the value range here; this stub rescans the sets on each query
     * instead.
     */
    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    @Override
    public List<List<BarEntry>> getEntryLists() {
        List<List<BarEntry>> lists = new ArrayList<>();
        for (IBarDataSet set : mDataSets) {
            lists.add(set.getEntries());
        }
        return lists;
    }
}
