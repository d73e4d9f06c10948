/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    private final String mName;

    private Field(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
