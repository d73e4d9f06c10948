/*
 * Build constants that are inlined into callers, so changing them requires rebuilding those
 * callers.
 */
package sdk.core;

public final class SdkConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.vellario.wear.sdk";
    public static final String buildType = "release";
}
