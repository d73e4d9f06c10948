/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.info;

public class CustomTestStatusInfo {
}
