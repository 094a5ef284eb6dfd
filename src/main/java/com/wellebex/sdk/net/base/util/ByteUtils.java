/*
 * Encodes and decodes the 4-byte length header with its XOR check byte. Only 24 bits are stored,
 * so just lengths from 0 to 16777215 survive the round trip.
 */
package com.wellebex.sdk.net.base.util;

/**
 * Frame header of the gateway link: 4 bytes, bytes 1-3 the body length as a 24-bit big-endian
 * number and byte 0 the XOR of bytes 1-3 (read back by ReceiveThread.readPacket).
 * Example: length 9 gives {9, 0, 0, 9}.
 */
public final class ByteUtils {

	/**
	 * Builds the 4-byte header for a body of the given length.
	 */
	public static byte[] intToBytes(int length) {
		byte[] head = new byte[4];
		head[1] = (byte) ((length >> 16) & 0xFF);
		head[2] = (byte) ((length >> 8) & 0xFF);
		head[3] = (byte) (length & 0xFF);
		head[0] = (byte) (head[1] ^ head[2] ^ head[3]);
		return head;
	}

	/**
	 * Reads the body length from the header at the start of data; -1 when there are fewer than 4
	 * bytes or the check byte does not match.
	 */
	public static int bytesToInt(byte[] data) {
		if ((data == null) || (data.length < 4)) {
			return -1;
		}
		// The XOR widens to int, so the cast back to byte is needed for a check byte with the high
		// bit set, such as 0x80, to compare equal to the stored byte.
		if (data[0] != (byte) (data[1] ^ data[2] ^ data[3])) {
			return -1;
		}
		return ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
	}
}
