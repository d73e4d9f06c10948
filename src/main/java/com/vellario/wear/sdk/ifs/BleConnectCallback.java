/*
 * Listener for BLE connect success with address and name, disconnect and failure.
 */
package com.vellario.wear.sdk.ifs;

public interface BleConnectCallback {
    public void connectSuccess(String mac,String name);
    public void disconnected(String msg);
    public void connectFailed();
}
