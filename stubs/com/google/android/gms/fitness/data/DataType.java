/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    private final String mName;

    private DataType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
