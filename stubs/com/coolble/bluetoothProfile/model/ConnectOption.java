/* Stand-in for the CoolHot watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.coolble.bluetoothProfile.model;

public class ConnectOption {
    private boolean autoConnect;
    private int connectRetry;
    private int connectTimeout;
    private int serviceDiscoverRetry;
    private int serviceDiscoverTimeout;

    public ConnectOption setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public ConnectOption setConnectRetry(int connectRetry) {
        this.connectRetry = connectRetry;
        return this;
    }

    public ConnectOption setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ConnectOption setServiceDiscoverRetry(int serviceDiscoverRetry) {
        this.serviceDiscoverRetry = serviceDiscoverRetry;
        return this;
    }

    public ConnectOption setServiceDiscoverTimeout(int serviceDiscoverTimeout) {
        this.serviceDiscoverTimeout = serviceDiscoverTimeout;
        return this;
    }
}
