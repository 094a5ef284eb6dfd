/*
 * Encodes bytes as Base64 text using tables built once in the static initializer. Each full 3-byte
 * group becomes 4 alphabet characters, and a trailing 1 or 2 bytes become a final group padded
 * with '=' characters.
 */
package com.app.crypto;

public final class Base64 {
    private static byte[] decodeTable;
    private static byte[] encodeTable;

    static {
        // Every decode slot starts at -1 so bytes outside the alphabet stay marked invalid; the
        // loops below then give each letter, digit, '+' and '/' its 6-bit value, for example 'a'
        // gets 26.
        decodeTable = new byte[255];
        encodeTable = new byte[64];
        for (int i = 0; i < 255; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        // The encode table is the inverse: 0 to 25 map to upper-case letters, 26 to 51 to
        // lower-case, 52 to 61 to digits, then '+' and '/'.
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (byte) (i + 65);
        }
        int offset = 0;
        for (int i = 26; i <= 51; i++) {
            encodeTable[i] = (byte) (offset + 97);
            offset++;
        }
        offset = 0;
        for (int i = 52; i <= 61; i++) {
            encodeTable[i] = (byte) (offset + 48);
            offset++;
        }
        encodeTable[62] = (byte) 43;
        encodeTable[63] = (byte) 47;
    }

    public static byte[] encode(byte[] data) {
        // Output length rounds the bit count up to whole 24-bit groups: 5 input bytes give 40
        // bits, one full group with remainder 16, so 8 output bytes; empty input gives an empty
        // array.
        int bitCount = data.length * 8;
        int remainder = bitCount % 24;
        int groups = bitCount / 24;
        byte[] out;
        if (remainder != 0) {
            out = new byte[(groups + 1) * 4];
        } else {
            out = new byte[groups * 4];
        }
        int group;
        for (group = 0; group < groups; group++) {
            int in = group * 3;
            byte b1 = data[in];
            byte b2 = data[in + 1];
            byte b3 = data[in + 2];
            // Each group splits 24 bits into four 6-bit indices: b1 without its low 2 bits, those
            // 2 bits joined to the top 4 of b2, the low 4 of b2 joined to the top 2 of b3, and the
            // low 6 of b3.
            byte low2 = (byte) (b2 & 15);
            byte low1 = (byte) (b1 & 3);
            int pos = group * 4;
            // Shift without carrying the sign bit
            byte high1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            byte high2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            byte high3 = (b3 & ~0x7f) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);
            out[pos] = encodeTable[high1];
            out[pos + 1] = encodeTable[high2 | (low1 << 4)];
            out[pos + 2] = encodeTable[high3 | (low2 << 2)];
            out[pos + 3] = encodeTable[b3 & 0x3f];
        }
        // After the loop, group equals the number of full groups, so in and pos point at the
        // leftover input bytes and the last output slot.
        int in = group * 3;
        int pos = group * 4;
        // One leftover byte: its low 2 bits become an index padded with zero bits, and two '='
        // characters fill the group.
        if (remainder == 8) {
            byte b1 = data[in];
            byte low1 = (byte) (b1 & 3);
            byte high1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            out[pos] = encodeTable[high1];
            out[pos + 1] = encodeTable[low1 << 4];
            out[pos + 2] = 61;
            out[pos + 3] = 61;
        } else if (remainder == 16) {
            byte b1 = data[in];
            byte b2 = data[in + 1];
            byte low2 = (byte) (b2 & 15);
            byte low1 = (byte) (b1 & 3);
            byte high1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            byte high2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
            out[pos] = encodeTable[high1];
            out[pos + 1] = encodeTable[high2 | (low1 << 4)];
            out[pos + 2] = encodeTable[low2 << 2];
            out[pos + 3] = 61;
        }
        return out;
    }
}
