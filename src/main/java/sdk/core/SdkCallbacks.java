/*
 * Holds two public, non-final callback fields; both stay null until a caller assigns them.
 */
package sdk.core;

import com.vellario.wear.sdk.ifs.OnBatteryCallback;
import com.vellario.wear.sdk.ifs.OnVersionCallback;

public class SdkCallbacks {
    public OnBatteryCallback batteryCallback;

    public OnVersionCallback versionCallback;
}
