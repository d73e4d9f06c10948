/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.core.command;

import com.garmetor.wristband2.packet.PacketData;

/** Builds the command packets that the operations send. */
public class CommandFactory {

    public static PacketData createHealthyRealTime(int flags, int minutes, boolean start) {
        return new PacketData((byte) 5, (byte) 0x24, new byte[]{(byte) flags, (byte) minutes, (byte) (start ? 1 : 0)});
    }

    public static PacketData createSyncRequest(byte keyId) {
        return new PacketData((byte) 5, keyId, new byte[0]);
    }

    public static PacketData createSyncResult(boolean success) {
        return new PacketData((byte) 5, (byte) 0x08, new byte[]{(byte) (success ? 1 : 0)});
    }
}
