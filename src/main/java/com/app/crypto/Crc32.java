/*
 * Computes a table-driven, right-shifting 32-bit CRC over a whole array or over a slice that skips
 * an 8-byte header, starting from all ones and inverting the result.
 */
package com.app.crypto;

final class Crc32 {
    /**
     * Filled once by the static block below, where entry i is i pushed through eight shift steps.
     */
    private static int[] crcTable = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int value = i;
            // Runs eight times, bit 8 down to 1, once per input bit.
            for (int bit = 8; bit - 1 >= 0; bit--) {
                if ((value & 1) != 0) {
                    value = (value >>> 1) ^ -306674912;
                } else {
                    value >>>= 1;
                }
            }
            crcTable[i] = value;
        }
    }

    public static int checksum(byte[] data) {
        // An empty array gives ~(-1), which is 0.
        return ~crcRange(data, 0, data.length);
    }

    // Checksum of the payload that follows the 8-byte header
    public static int checksumBody(byte[] data, int length) {
        return ~crcRange(data, 8, length);
    }

    /**
     * Returns the raw register, which callers complement; there are no bounds checks, so offset
     * plus count past the array end throws ArrayIndexOutOfBoundsException.
     */
    private static int crcRange(byte[] data, int offset, int count) {
        int crc = -1;
        for (int pos = offset; pos < offset + count; pos++) {
            crc = (crc >>> 8) ^ crcTable[(data[pos] ^ crc) & 255];
        }
        return crc;
    }
}
