/*
 * Reads little-endian values from a byte array at a position. Every reader except readChar returns
 * 0 instead of throwing when the array is null or too short. readChar does no such check and
 * throws.
 */
package com.wellebex.core.data.common.bytes.util;

public final class LittleEndianReader {

	public static short readShort(byte[] body, int position) {
		// The check counts the bytes needed: position 3 in a 4-byte array fails because 3 + 2 > 4.
		if (body == null || position + 2 > body.length)
			return 0;
		return (short) ((short) (body[position] & 0xff) + ((short) (body[position + 1] & 0xff) << 8));
	}

	public static int readInt(byte[] body, int position) {
		if (body == null || position + 4 > body.length)
			return 0;
		// The top byte shifted by 24 lands in the sign bit, so {FF, FF, FF, FF} gives -1.
		return (short) (body[position] & 0xff) + ((short) (body[position + 1] & 0xff) << 8)
				+ ((short) (body[position + 2] & 0xff) << 16) + ((short) (body[position + 3] & 0xff) << 24);
	}

	public static long readUnsignedInt(byte[] body, int position) {
		if (body == null || position + 4 > body.length)
			return 0;
		// The top byte is widened to long before its shift, so {FF, FF, FF, FF} gives 4294967295
		// rather than -1.
		return (long) (short) (body[position] & 0xff) + ((short) (body[position + 1] & 0xff) << 8)
				+ ((short) (body[position + 2] & 0xff) << 16) + ((long) (short) (body[position + 3] & 0xff) << 24);
	}

	public static char readChar(byte[] body, int position) {
		int loByte = body[position] & 0xff;
		// Masking after the shift discards sign-extended bits, so {41, 00} reads as 'A'.
		int hiByte = (body[(position + 1)] << 8) & 0xff00;
		return (char) (hiByte | loByte);
	}

	public static long readLong(byte[] body, int position) {
		if (body == null || position + 8 > body.length)
			return 0;

		// Bytes from index 3 up are widened to long before shifting, so shifts of 32 and more keep
		// their bits; a 1 at index 4 gives 4294967296.
		return (long) (short) (body[position] & 0xff) + ((short) (body[position + 1] & 0xff) << 8)
				+ ((short) (body[position + 2] & 0xff) << 16) + ((long) (short) (body[position + 3] & 0xff) << 24)
				+ ((long) (short) (body[position + 4] & 0xff) << 32)
				+ ((long) (short) (body[position + 5] & 0xff) << 40)
				+ ((long) (short) (body[position + 6] & 0xff) << 48)
				+ ((long) (short) (body[position + 7] & 0xff) << 56);
	}

	public static float readFloat(byte[] body, int position) {
		// Gives 0.0f whenever readInt falls back to 0 for a null or short array.
		return Float.intBitsToFloat(readInt(body, position));
	}

}
