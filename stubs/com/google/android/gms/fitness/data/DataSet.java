/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/** Data points of one data source. */
public class DataSet {
    private final DataSource mSource;
    private final List<DataPoint> mPoints;

    private DataSet(DataSource source, List<DataPoint> points) {
        mSource = source;
        mPoints = points;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getDataSource() {
        return mSource;
    }

    public List<DataPoint> getDataPoints() {
        return mPoints;
    }

    public static class Builder {
        private final DataSource mSource;
        private final List<DataPoint> mPoints = new ArrayList<>();

        Builder(DataSource source) {
            mSource = source;
        }

        public Builder add(DataPoint point) {
            mPoints.add(point);
            return this;
        }

        public DataSet build() {
            return new DataSet(mSource, mPoints);
        }
    }
}
