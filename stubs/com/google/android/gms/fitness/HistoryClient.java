/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** The Fit history: inserted data sets are kept here, in this process. */
public class HistoryClient {
    static final HistoryClient INSTANCE = new HistoryClient();
    private final List<DataSet> mInserted = new ArrayList<>();

    public Task<Void> insertData(DataSet dataSet) {
        mInserted.add(dataSet);
        return Tasks.forResult(null);
    }

    public List<DataSet> getInserted() {
        return mInserted;
    }
}
