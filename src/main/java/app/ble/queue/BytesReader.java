package app.ble.queue;

/**
 * Reads and writes the numeric fields of the watch's frames. Record fields are little-endian
 * (least significant byte first); the length in the frame header (bytes 8-9) is big-endian.
 */
public class BytesReader {

    /** Writes value into bytes [from, to), least significant byte first. */
    public static void putValue(byte[] bytes, int from, int to, long value) {
        for (int i = from; i < to; i++) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
    }

    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[4];
        putValue(bytes, 0, 4, value);
        return bytes;
    }

    /** Little-endian unsigned value of bytes [from, to); four bytes wrap into the int's sign. */
    public static int readInt(byte[] bytes, int from, int to) {
        return (int) readLong(bytes, from, to);
    }

    /** Big-endian value of bytes [from, to), as the hardware-info block writes its numbers. */
    public static int readIntValue(byte[] bytes, int from, int to) {
        int value = 0;
        for (int i = from; i < to; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static long readLong(byte[] bytes, int from, int to) {
        long value = 0;
        for (int i = to - 1; i >= from; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static float readFloat(byte[] bytes, int from, int to) {
        return Float.intBitsToFloat(readInt(bytes, from, to));
    }

    /** Payload length of a frame header: high byte first. */
    public static int readLength(byte[] bytes, int from, int to) {
        return readIntValue(bytes, from, to);
    }

    /**
     * Checksum of a 20-byte header: the 16-bit sum of all its bytes, high byte first. The caller
     * stores it in bytes 18-19.
     */
    public static byte[] checksum(byte[] head) {
        int sum = 0;
        for (byte b : head) {
            sum += b & 0xFF;
        }
        return new byte[]{(byte) (sum >> 8), (byte) sum};
    }
}
