/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.core.connection;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.operation.OperationSession;
import com.garmetor.wristband2.packet.PacketData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

/** The packet link to a TB watch, as the operations use it. */
public abstract class WristbandConnection {

    protected void onConnectionStateChanged(ConnectionState state) {
    }

    public abstract String getConnectedAddress();

    public abstract Observable<PacketData> observePacketData();

    public abstract Scheduler getScheduler();

    public abstract void sendCommand(PacketData packet, OperationSession session) throws Exception;

    public abstract void setRawMode(boolean raw);

    public abstract Observable<byte[]> observeRawPackets();

    public abstract Completable writeRaw(byte[] data);
}
