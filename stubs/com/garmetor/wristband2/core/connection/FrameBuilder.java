/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.core.connection;

/** Link-layer frames: an acknowledgement is AB, the error flag, and the serial number. */
public class FrameBuilder {

    public static byte[] buildAck(boolean error, int serial) {
        return new byte[]{(byte) 0xAB, (byte) (error ? 0x30 : 0x10), 0, 0, (byte) (serial >> 8), (byte) serial};
    }
}
