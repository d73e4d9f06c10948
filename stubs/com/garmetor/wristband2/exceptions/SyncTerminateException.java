/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.exceptions;

public class SyncTerminateException extends Exception {
    public SyncTerminateException(byte keyId) {
        super("sync of key " + keyId + " ended");
    }
}
