/* Stand-in for MPAndroidChart (not served by any registry here): only what the app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<Entry> {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    @Override
    public List<List<Entry>> getEntryLists() {
        List<List<Entry>> lists = new ArrayList<>();
        for (LineDataSet set : mDataSets) {
            lists.add(set.getEntries());
        }
        return lists;
    }
}
