/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.exceptions;

/** The watch refused the binding; reason says why (e.g. bound to another user). */
public class AuthenticatedException extends WristbandException {
    private final int reason;

    public AuthenticatedException(int reason) {
        super("authentication failed: " + reason);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
