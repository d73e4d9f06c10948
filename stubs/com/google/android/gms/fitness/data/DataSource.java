/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness.data;

import android.content.Context;

/** Where data comes from: an app, a data type and a stream name. */
public class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;
    private final String mPackageName;
    private final DataType mDataType;
    private final String mStreamName;
    private final int mType;

    private DataSource(Builder b) {
        mPackageName = b.mPackageName;
        mDataType = b.mDataType;
        mStreamName = b.mStreamName;
        mType = b.mType;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public static class Builder {
        private String mPackageName;
        private DataType mDataType;
        private String mStreamName = "";
        private int mType;

        public Builder setAppPackageName(Context context) {
            mPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public DataSource build() {
            return new DataSource(this);
        }
    }
}
