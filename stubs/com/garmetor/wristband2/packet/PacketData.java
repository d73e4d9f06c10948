/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.packet;

/** One packet of the TB link: a command id, a key id and the key's data. */
public class PacketData {
    private final byte cmdId;
    private final byte keyId;
    private final byte[] keyData;

    public PacketData(byte cmdId, byte keyId, byte[] keyData) {
        this.cmdId = cmdId;
        this.keyId = keyId;
        this.keyData = keyData;
    }

    public byte getCmdId() {
        return cmdId;
    }

    public byte getKeyId() {
        return keyId;
    }

    public byte[] getKeyData() {
        return keyData;
    }
}
