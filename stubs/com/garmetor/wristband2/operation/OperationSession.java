/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

/** One operation's turn on the link; finish() lets the next one run. */
public interface OperationSession {
    void finish();
}
