/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One value of a data source over a time interval. */
public class DataPoint {
    private final Map<Field, Integer> mValues;
    private final long mStartNanos;
    private final long mEndNanos;

    private DataPoint(Builder b) {
        mValues = b.mValues;
        mStartNanos = b.mStartNanos;
        mEndNanos = b.mEndNanos;
    }

    public static Builder builder(DataSource source) {
        return new Builder();
    }

    public int getValue(Field field) {
        return mValues.get(field);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }

    public static class Builder {
        private final Map<Field, Integer> mValues = new HashMap<>();
        private long mStartNanos;
        private long mEndNanos;

        public Builder setField(Field field, int value) {
            mValues.put(field, value);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            mStartNanos = unit.toNanos(start);
            mEndNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
