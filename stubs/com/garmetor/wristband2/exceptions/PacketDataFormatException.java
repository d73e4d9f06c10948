/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.exceptions;

import com.garmetor.wristband2.packet.PacketData;

public class PacketDataFormatException extends Exception {
    public PacketDataFormatException(String operation, PacketData packet) {
        super(operation + " bad packet " + packet.getCmdId() + "/" + packet.getKeyId());
    }
}
