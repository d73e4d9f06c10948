/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.utils;

/** Numbers in packet bytes, little-endian when asked, else big-endian. */
public class BytesUtil {

    public static int bytes2Int(byte[] bytes, int offset, int length, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int b = bytes[offset + (littleEndian ? length - 1 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }

    public static int bytes2Int(byte[] bytes, boolean littleEndian) {
        return bytes2Int(bytes, 0, bytes.length, littleEndian);
    }

    public static short bytes2Short(byte[] bytes, int offset, int length, boolean littleEndian) {
        return (short) bytes2Int(bytes, offset, length, littleEndian);
    }
}
