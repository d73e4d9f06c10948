/*
 * Frames a payload by walking it byte by byte. Whenever the current mtu-sized chunk holds mtu
 * minus tailLength bytes, or the input ends, it inserts two header bytes at that chunk's start.
 * Null or empty data and a non-positive tailLength return null.
 */
package app.ble.queue;

import java.util.ArrayList;

public class PacketFramer {

	// Inserts a two-byte header (high byte first) at the start of each mtu-sized chunk.
	public static byte[] frame(byte[] data, int tailLength, int mtu) {
		ArrayList<Byte> output = new ArrayList<>();
		if (data == null || data.length == 0 || tailLength <= 0) {
			return null;
		}
		int position = 0;
		while (position < data.length) {
			output.add(data[position]);
			final int packetRemainder = output.size() % mtu;
			// With mtu 20, tailLength 2 and 30 bytes, the first header goes in after byte 17 as
			// 0x00 0x12 (18). The second goes in at the last byte as 0x00 0x1E, the running total
			// 30, for 32 bytes out.
			if (packetRemainder == (mtu - tailLength) || position == data.length - 1) {
				final int insertPos = output.size() - output.size() % mtu;
				final int frameTotal = position + 1;
				if (frameTotal + 2 > mtu) {
					// A count over 255 splits into high and low bytes, e.g. 300 gives 0x01 0x2C.
					// Below 256 the high byte is 0.
					if (frameTotal > 255) {
						int high = frameTotal / 256;
						int low = frameTotal % 256;
						output.add(insertPos, (byte) (low & 0xff));
						output.add(insertPos, (byte) (high & 0xff));
					} else {
						int low = frameTotal & 0xff;
						int high = low >> 8;
						output.add(insertPos, (byte) (low));
						output.add(insertPos, (byte) (high));
					}
				} else {
					// Here the header is the current chunk's fill. For a first chunk this equals
					// the bytes consumed so far.
					int low = output.size() % mtu & 0xff;
					int high = low >> 8;
					output.add(insertPos, (byte) (low));
					output.add(insertPos, (byte) (high));
				}
			}
			position++;
		}
		// Unboxes the list into the returned array.
		byte[] result = new byte[output.size()];
		for (int index = 0; index < output.size(); index++) {
			result[index] = output.get(index);
		}
		return result;
	}
}
