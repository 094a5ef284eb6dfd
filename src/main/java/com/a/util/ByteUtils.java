/*
 * Static helpers for little-endian byte decoding and encoding, zero-terminated strings and
 * query-string editing. The numeric readers decode fixed widths from a byte array. The string
 * readers stop at the first zero unit. The query helpers find, replace, remove or append key=value
 * pairs joined by '&'. A static initializer fills a 256-entry table of two-digit uppercase hex
 * strings.
 */
package com.a.util;

import java.util.Vector;

public final class ByteUtils {
    /**
     * Entry i*16+j holds hex digits i and j, e.g. entry 171 holds "AB".
     */
    private static final String[] HEX_TABLE = new String[256];

    /**
     * Keeps the low 32 bits, e.g. 0x100000005L gives 5.
     */
    public static final int lowInt(final long value) {
        return (int)value;
    }

    // Length up to and including the terminating zero byte.
    public static int cStringLength(final byte[] array) {
        int length;
        int pos = length = 0;
        // Needs a zero byte in the array, otherwise indexing throws
        // ArrayIndexOutOfBoundsException; {65,66,0} gives 3.
        while (array[pos++] != 0) {
            ++length;
        }
        return length + 1;
    }

    /**
     * Reads four bytes from offset, e.g. {1,0,0,0} gives 1.
     */
    public static int readInt(final byte[] bytes, final int offset) {
        // Little-endian: the byte at offset is least significant.
        return (((bytes[offset + 3] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF)) << 8 | (bytes[offset + 1] & 0xFF)) << 8 | (bytes[offset] & 0xFF);
    }

    /**
     * Returns the text between "key=" and the next '&' or the end, or null when url is null or the
     * key is absent; "a=1&b=2" with "b" gives "2". This is a plain substring search, not anchored
     * at a separator.
     */
    public static String getQueryParam(final String url, final String key) {
        String value = null;
        if (url != null) {
            int index = url.indexOf(key + "=");
            if (index >= 0) {
                final int start = index + (1 + key.length());
                // 38 is the '&' character.
                value = ((index = url.indexOf(38, start)) >= 0) ? url.substring(start, index) : url.substring(start);
            }
        }
        return value;
    }

    /**
     * Replaces an exact key's value, removes the pair when value is null or empty, or appends it
     * when the key is absent; ("a=1&b=2","a","9") matches at 0, pair "a=1", giving "a=9&b=2".
     */
    public static String setQueryParam(String url, final String key, final String value) {
        int index = url.indexOf(key);
        final int length = key.length();
        while (index >= 0) {
            // Accepts a match only when it is a whole key, at the start or after a separator, and
            // followed by '='.
            if (index + length < url.length() && url.charAt(index + length) == '=' && (index == 0 || url.charAt(index - 1) == '&' || url.charAt(index - 1) == '?')) {
                // The '&' ending this pair; -1 means the pair runs to the end.
                final int end = url.indexOf(38, index);
                String pair;
                if (end == -1) {
                    pair = url.substring(index);
                } else {
                    pair = url.substring(index, end);
                }
                if (value == null || value.equals("")) {
                    if (end == -1) {
                        // The last pair also loses its preceding separator: ("a=1&b=2","b",null)
                        // removes "&b=2", giving "a=1".
                        url = replaceAll(url, (index > 0 ? String.valueOf(url.charAt(index - 1)) : "") + pair, "");
                        return url;
                    }
                    // Removes the pair with its trailing '&'; replaceAll removes every identical
                    // occurrence, not just this one.
                    url = replaceAll(url, pair + "&", "");
                    return url;
                }
                else {
                    url = replaceAll(url, pair, key + "=" + value);
                    return url;
                }
            }
            else {
                // Skips a partial match such as "b" inside "ab=1" and searches again after it.
                index = url.indexOf(key, index + length);
            }
        }
        // The key was not found: only a non-empty value is appended.
        if (value != null && !value.equals("")) {
            url += "&" + key + "=" + value;
        }
        return url;
    }

    /**
     * Each byte is sign-extended to a char, so bytes above 0x7F become 0xFF80..0xFFFF; reading
     * stops at a zero byte or after length bytes.
     */
    public static String readString(final byte[] bytes, final int offset, final int length) {
        final char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            chars[i] = (char)bytes[offset + i];
            if (chars[i] != '\0') {
                ++i;
            }
            else {
                break;
            }
        }
        return new String(chars, 0, i);
    }

    /**
     * Upper 32 bits via unsigned shift, e.g. 0x100000005L gives 1.
     */
    public static final int highInt(final long value) {
        return (int)(value >>> 32);
    }

    /**
     * Big-endian; bytes[offset] needs no mask because shifting by 24 discards its sign-extended
     * bits.
     */
    public static final int readIntBigEndian(final byte[] bytes, final int offset) {
        return bytes[offset] << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }

    /**
     * Replaces non-overlapping matches left to right; a null or empty target returns text
     * unchanged, which prevents looping forever on empty matches.
     */
    private static String replaceAll(String text, String target, final String replacement) {
        if (target != null && !target.equals("")) {
            String done = "";
            final int length = target.length();
            int index;
            while ((index = text.indexOf(target)) != -1) {
                done = done + text.substring(0, index) + replacement;
                text = text.substring(index + length);
            }
            return done + text;
        }
        return text;
    }

    /**
     * Decodes little-endian UTF-16 from index 0, up to bytes.length/2 units; an odd trailing byte
     * is ignored.
     */
    public static String readUtf16(final byte[] bytes) {
        final char[] chars = new char[bytes.length / 2];
        int pos = 0;
        int count = 0;
        while (count < chars.length) {
            final int next = pos + 1;
            chars[count] = (char)(bytes[pos] & 0xFF);
            pos = next + 1;
            // Adds the high byte to the low byte, so {0x41,0x00} gives 'A'.
            chars[count] = (char)((char)((bytes[next] & 0xFF) << 8) + chars[count]);
            if (chars[count] != '\0') {
                ++count;
            }
            else {
                break;
            }
        }
        return new String(chars, 0, count);
    }

    public static String readUtf16Range(final byte[] bytes, final int offset, final int length) {
        // length is a byte count from offset; reading stops early at a zero code unit.
        final char[] chars = new char[length / 2];
        int count = 0;
        int pos = offset;
        while (count < chars.length) {
            final int next = pos + 1;
            chars[count] = (char)(bytes[pos] & 0xFF);
            pos = next + 1;
            chars[count] = (char)((char)((bytes[next] & 0xFF) << 8) + chars[count]);
            if (chars[count] != '\0') {
                ++count;
            }
            else {
                break;
            }
        }
        return new String(chars, 0, count);
    }

    /**
     * Splits on a literal delimiter and keeps empty pieces: ("a,,b", ",") gives {"a","","b"}, and
     * a trailing delimiter yields a final "".
     */
    public static String[] split(final String text, final String delimiter) {
        final Vector<String> vector = new Vector<String>();
        int start = 0;
        int index = text.indexOf(delimiter);
        while (index < text.length() && index != -1) {
            vector.addElement(text.substring(start, index));
            start = index + delimiter.length();
            index = text.indexOf(delimiter, index + delimiter.length());
        }
        // Adds the trailing piece after the last delimiter; with no match it returns the whole
        // string.
        vector.addElement(text.substring(start));
        final String[] parts = new String[vector.size()];
        for (int i = 0; i < vector.size(); ++i) {
            parts[i] = vector.elementAt(i);
        }
        return parts;
    }

    /**
     * Little-endian two bytes, e.g. {0xFF,0x7F} gives 32767.
     */
    public static short readShort(final byte[] bytes) {
        return (short)((bytes[1] & 0xFF) << 8 | (bytes[0] & 0xFF));
    }

    /**
     * Inverse of readInt: least significant byte first, at offset.
     */
    public static void writeInt(final byte[] bytes, final int offset, final int value) {
        bytes[offset + 3] = (byte)(value >>> 24 & 0xFF);
        bytes[offset + 2] = (byte)(value >>> 16 & 0xFF);
        bytes[offset + 1] = (byte)(value >>> 8 & 0xFF);
        bytes[offset] = (byte)(value & 0xFF);
    }

    public static long readLong(final byte[] bytes) {
        // Little-endian: bytes[7] becomes the most significant byte.
        long value = bytes[7] & 0xFF;
        for (int i = 6; i >= 0; --i) {
            value = (value << 8 | (long)(bytes[i + 0] & 0xFF));
        }
        return value;
    }

    /**
     * Reinterprets the little-endian int at offset 0 as IEEE 754 float bits.
     */
    public static float readFloat(final byte[] bytes) {
        int bits = readInt(bytes, 0);
        return Float.intBitsToFloat(bits);
    }

    /**
     * Each mask clears the sign-extended bits above its shifted byte. A wrong length only prints a
     * warning, and fewer than eight bytes then throw ArrayIndexOutOfBoundsException.
     */
    public static double readDouble(final byte[] bytes) {
        if (bytes.length != 8) {
            System.out.println("位数不足8位");
        }
        return (Double.valueOf(
			Double.longBitsToDouble((
			((long)bytes[0] & 0xffL) 
			| (((long)bytes[1] << 8) & 0xffffL) 
			| (((long)bytes[2] << 16) & 0xffffffL) 
			| (((long)bytes[3] << 24) & 0xffffffffL) 
			| (((long)bytes[4] << 32) & 0xffffffffffL) 
			| (((long)bytes[5] << 40) & 0xffffffffffffL) 
			| (((long)bytes[6] << 48) & 0xffffffffffffffL) 
			| (((long)bytes[7] << 56))))
			)).doubleValue();
    }
    
    static {
        // Row digit i and column digit j form each two-char string.
        final char[] pair = new char[2];
        final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < 16; ++i) {
            pair[0] = digits[i];
            for (int j = 0; j < 16; ++j) {
                pair[1] = digits[j];
                ByteUtils.HEX_TABLE[i * 16 + j] = new String(pair);
            }
        }
    }
}
