/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.operation;

import io.reactivex.Observable;

/** Runs operations one at a time while a watch is connected. */
public interface RequestDispatcher {
    <T> Observable<T> execute(ObservableOperation<T> operation);

    void onConnected(String address);

    void onDisconnected();
}
