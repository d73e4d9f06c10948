package com.lw.commonsdk.utils;

/**
 * Distance and energy estimated from steps.
 */
public class StepsUtil {

    /** Step length in metres from the height in centimetres. */
    public static float getStepLength(float heightCm, boolean male) {
        return heightCm * (male ? 0.415f : 0.413f) / 100f;
    }

    /** Kilometres walked in steps of stepLength metres. */
    public static float step2Km(int steps, float stepLength) {
        return steps * stepLength / 1000f;
    }

    /** Kilocalories for km walked by someone of weightKg. */
    public static float km2Calories(float km, float weightKg) {
        return weightKg * km * 1.036f;
    }
}
