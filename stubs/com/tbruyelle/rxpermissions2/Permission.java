/* Stand-in for RxPermissions (not served by any registry here): only what the app calls. */
package com.tbruyelle.rxpermissions2;

/** The answer for one permission, or for several combined (granted only if all were). */
public class Permission {
    public final String name;
    public final boolean granted;
    /** False together with !granted means denied for good ("don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
