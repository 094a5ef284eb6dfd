/*
 * Static helpers that convert primitive values to and from byte arrays at a given offset.
 * writeInt, readInt and charToBytes use big-endian order. intToBytes, shortToBytes, longToBytes
 * and the read methods other than readInt use little-endian order, including readFloat and
 * readShort, which delegate to them. Readers index the array directly, so an offset too near the
 * end throws ArrayIndexOutOfBoundsException.
 */
package com.wellebex.core.data.common.bytes.util;

public final class ByteCodec
{
	public static byte[] emptyArray(int size)
	{
		return new byte[0];
	}

	public static void writeInt(int value, byte[] buffer, int offset)
	{
		buffer[(offset)] = ((byte) (value >> 24 & 0xFF));
		buffer[(offset + 1)] = ((byte) (value >> 16 & 0xFF));
		buffer[(offset + 2)] = ((byte) (value >> 8 & 0xFF));
		buffer[(offset + 3)] = ((byte) (value >> 0 & 0xFF));
	}

	public static int readInt(byte[] buffer, int offset)
	{
		// Each byte is masked with 0xFF before shifting so sign extension cannot reach higher
		// bits; bytes 12 34 56 78 give 0x12345678.
		int m = (buffer[offset] & 0xFF) << 24;

		int q = (buffer[(offset + 1)] & 0xFF) << 16;

		int n = (buffer[(offset + 2)] & 0xFF) << 8;

		int p = buffer[(offset + 3)] & 0xFF;

		return m + q + n + p;
	}

	public static byte[] intToBytes(int value) {
		byte[] rv = new byte[4];
		// Writes the three low bytes in ascending order, then the top byte; 0x01020304 becomes
		// {04, 03, 02, 01}.
		for (int i = 0; i < 3; i++) {
			rv[i] = (byte) (value & 0xff);
			value >>= 8;
		}

		rv[3] = (byte) (value & 0xff);

		return rv;
	}

	public static byte[] charToBytes(char value) {
		byte[] rv = new byte['\002'];
		// Fills from the end, so 'A' (0x0041) becomes {00, 41}.
		for (int i = rv.length - 1; i >= 0; i--) {
			rv[i] = new Integer(value & 0xFF).byteValue();
			value >>= 8;
		}
		return rv;
	}

	public static int readIntLittle(byte[] b, int offset) {
		int n = 0;
		// + binds tighter than <<, so each step is (byte + n) << 8: bytes {78, 56, 34, 12} build
		// 0x1200, 0x123400, 0x12345600, then the low byte makes 0x12345678.
		for (int i = 3; i > 0; i--) {
			n = (unsignedByte(b[(offset + i)]) + n << 8);
		}

		n += unsignedByte(b[(offset + 0)]);

		return n;
	}

	@Deprecated
	public static long readUnsignedIntLittle(byte[] b, int offset) {
		long n = 0L;
		for (int i = 3; i > 0; i--) {
			n = (unsignedByte(b[(offset + i)]) + n << 8);
		}

		n += unsignedByte(b[(offset + 0)]);

		return n;
	}

	public static int readUnsignedShort(byte[] b, int offset) {
		// Little-endian and unsigned: bytes {FF, 01} give 0x01FF = 511.
		return (unsignedByte(b[(offset + 1)]) << 8) + unsignedByte(b[(offset + 0)]);
	}

	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value & 0xFF), 
				(byte) (value >> 8 & 0xFF) };
	}

	public static short readShortLittle(byte[] b, int offset) {
		// The result is narrowed to short, so bytes {00, 80} yield -32768.
		short n = (short) (unsignedByteToShort(b[(offset + 1)]) << 8);
		n = (short) (n + unsignedByteToShort(b[(offset + 0)]));
		if (b[(offset + 1)] >> 7 == -1) {
			n = (short) (n - 65536);
		}

		return n;
	}

	public static byte[] longToBytes(long value) {
		byte[] rv = new byte['\b'];
		// Little-endian: 1L becomes {01, 00, 00, 00, 00, 00, 00, 00}.
		for (int i = 0; i < rv.length - 1; i++) {
			rv[i] = ((byte)(int)(value & 0xFF));
			value >>= 8;
		}

		rv[(rv.length - 1)] = ((byte)(int)(value & 0xFF));

		return rv;
	}

	@Deprecated
	public static long readUnsignedLong(byte[] b, int offset) {
		long n = 0L;
		// Same accumulation as readIntLittle over eight bytes, but the final mask keeps only the
		// low 32 bits: bytes {01, 00, 00, 00, 01, 00, 00, 00} give 1.
		for (int i = 7; i > 0; i--) {
			n = (unsignedByte(b[(offset + i)]) + n << 8);
		}

		n += unsignedByte(b[(offset + 0)]);

		return 0xFFFFFFFFL & n;
	}

	public static float readFloat(byte[] b, int offset) {
		// Reinterprets the little-endian int bits as an IEEE 754 float; bytes {00, 00, 80, 3F}
		// give 1.0f.
		return Float.intBitsToFloat(readIntLittle(b, offset));
	}

	public static float readFloatLittle(byte[] b, int offset) {
		return readFloat(b, offset);
	}

	public static short readShort(byte[] b, int offset) {
		return readShortLittle(b, offset);
	}

	private static int unsignedByte(byte b) {
		// Maps a signed byte to the range 0 to 255, so -1 becomes 255.
		int i = b;
		return i < 0 ? i + 256 : i;
	}

	private static short unsignedByteToShort(byte b) {
		short i = b;
		return i < 0 ? (short) (i + 256) : i;
	}

	public static String decodeString(byte[] byteSource, int offset, int length) {
		return new String(byteSource, offset, length);
	}
}
