package app.ble.queue;

import java.nio.charset.StandardCharsets;

/**
 * Byte and text conversions of the watch protocol. Numbers go least significant byte first, so
 * element 0 of toBytes is the value of a one-byte field. Hex is lowercase, as the reply ids
 * ("830a", "d401") are.
 */
public class ByteConverter {

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static String toHex(byte[] bytes) {
        return bytes == null ? "" : toHex(bytes, 0, bytes.length);
    }

    /** Lowercase hex of bytes [from, to). */
    public static String toHex(byte[] bytes, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** UTF-8 text of bytes [from, to), cut at the first NUL. */
    public static String readString(byte[] bytes, int from, int to) {
        int end = from;
        while (end < to && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, from, end - from, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "null" : toHex(bytes);
    }
}
