package com.a.util;

import java.util.Vector;

public final class ByteUtils {
    private static final String[] HEX_TABLE = new String[256];

    public static final int lowInt(final long n) {
        return (int)n;
    }

    // Length up to and including the terminating zero byte.
    public static int cStringLength(final byte[] array) {
        int n;
        // Walks until the first zero byte, so the array must contain one or the read runs past its
        // end.
        int n2 = n = 0;
        while (array[n2++] != 0) {
            ++n;
        }
        return n + 1;
    }

    public static int readInt(final byte[] array, final int n) {
        // Little-endian: the byte at n is least significant.
        return (((array[n + 3] & 0xFF) << 8 | (array[n + 2] & 0xFF)) << 8 | (array[n + 1] & 0xFF)) << 8 | (array[n] & 0xFF);
    }

    public static String getQueryParam(final String s, final String s2) {
        String s3 = null;
        if (s != null) {
            // Matches the first "key=" anywhere, so a longer key ending in the same text can match
            // first.
            int index = s.indexOf(s2 + "=");
            if (index >= 0) {
                final int n = index + (1 + s2.length());
                s3 = ((index = s.indexOf(38, n)) >= 0) ? s.substring(n, index) : s.substring(n);
            }
        }
        return s3;
    }

    public static String setQueryParam(String s, final String s2, final String s3) {
        int index = s.indexOf(s2);
        final int length = s2.length();
        while (index >= 0) {
            // Accepts a match only when it is a whole key, at the start or after a separator, and
            // followed by '='.
            if (index + length < s.length() && s.charAt(index + length) == '=' && (index == 0 || s.charAt(index - 1) == '&' || s.charAt(index - 1) == '?')) {
                final int index2 = s.indexOf(38, index);
                String s4;
                if (index2 == -1) {
                    s4 = s.substring(index);
                } else {
                    s4 = s.substring(index, index2);
                }
                // A null or empty value removes the pair along with one adjacent separator.
                if (s3 == null || s3.equals("")) {
                    if (index2 == -1) {
                        s = replaceAll(s, (index > 0 ? String.valueOf(s.charAt(index - 1)) : "") + s4, "");
                        return s;
                    }
                    s = replaceAll(s, s4 + "&", "");
                    return s;
                }
                else {
                    s = replaceAll(s, s4, s2 + "=" + s3);
                    return s;
                }
            }
            else {
                // Resumes the search past the rejected match, so a key that is only part of
                // another name is skipped.
                index = s.indexOf(s2, index + length);
            }
        }
        // Adds a missing key with '&', even when the string has no '?' yet.
        if (s3 != null && !s3.equals("")) {
            s += "&" + s2 + "=" + s3;
        }
        return s;
    }

    public static String readString(final byte[] array, final int n, final int n2) {
        final char[] array2 = new char[n2];
        int i = 0;
        while (i < n2) {
            // Reads single bytes as chars, so bytes above 0x7F come out sign-extended, not as
            // Latin-1.
            array2[i] = (char)array[n + i];
            if (array2[i] != '\0') {
                ++i;
            }
            else {
                break;
            }
        }
        return new String(array2, 0, i);
    }

    public static final int highInt(final long n) {
        return (int)(n >>> 32);
    }

    public static final int readIntBigEndian(final byte[] array, final int n) {
        // Big-endian; the top byte needs no mask because bits 24..31 overwrite its sign extension.
        return array[n] << 24 | (array[n + 1] & 0xFF) << 16 | (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF);
    }

    private static String replaceAll(String s, String s2, final String s3) {
        if (s2 != null && !s2.equals("")) {
            String s4 = "";
            final int length = s2.length();
            int index;
            // Replaces every non-overlapping match from left to right; an empty pattern returns
            // the input unchanged.
            while ((index = s.indexOf(s2)) != -1) {
                s4 = s4 + s.substring(0, index) + s3;
                s = s.substring(index + length);
            }
            s2 = s4 + s;
            return s2;
        }
        return s;
    }

    public static String readUtf16(final byte[] array) {
        // Little-endian UTF-16 code units, stopping at the first zero unit; an odd trailing byte
        // is ignored.
        final char[] array2 = new char[array.length / 2];
        int n = 0;
        int n2 = 0;
        while (n2 < array2.length) {
            final int n3 = n + 1;
            array2[n2] = (char)(array[n] & 0xFF);
            n = n3 + 1;
            array2[n2] = (char)((char)((char) (array[n3] & 0xFF) << 8) + array2[n2]);
            if (array2[n2] != '\0') {
                ++n2;
            }
            else {
                break;
            }
        }
        return new String(array2, 0, n2);
    }

    public static String readUtf16Range(final byte[] array, final int n, final int n2) {
        // n2 is a byte count from offset n; reading stops early at a zero code unit.
        final char[] array2 = new char[n2 / 2];
        int n3 = 0;
        int n4 = n;
        while (n3 < array2.length) {
            final int n5 = n4 + 1;
            array2[n3] = (char)(array[n4] & 0xFF);
            n4 = n5 + 1;
            array2[n3] = (char)((char)((char) (array[n5] & 0xFF) << 8) + array2[n3]);
            if (array2[n3] != '\0') {
                ++n3;
            }
            else {
                break;
            }
        }
        return new String(array2, 0, n3);
    }

    public static String[] split(final String s, final String s2) {
        final Vector<String> vector = new Vector<String>();
        int n = 0;
        int index = s.indexOf(s2);
        while (index < s.length() && index != -1) {
            vector.addElement(s.substring(n, index));
            n = index + s2.length();
            index = s.indexOf(s2, index + s2.length());
        }
        // Adds the trailing piece after the last delimiter; with no match it returns the whole
        // string.
        vector.addElement(s.substring(n));
        final String[] array = new String[vector.size()];
        for (int i = 0; i < vector.size(); ++i) {
            array[i] = (String)vector.elementAt(i);
        }
        return array;
    }

    public static short readShort(final byte[] array) {
        return (short)((array[1] & 0xFF) << 8 | (array[0] & 0xFF));
    }

    public static void writeInt(final byte[] array, final int n, final int n2) {
        // Writes little-endian, the inverse of readInt.
        array[n + 3] = (byte)(n2 >>> 24 & 0xFF);
        array[n + 2] = (byte)(n2 >>> 16 & 0xFF);
        array[n + 1] = (byte)(n2 >>> 8 & 0xFF);
        array[n] = (byte)(n2 & 0xFF);
    }

    public static long readLong(final byte[] array) {
        // Little-endian: array[7] becomes the most significant byte.
        long n = array[7] & 0xFF;
        for (int i = 6; i >= 0; --i) {
            n = (n << 8 | (long)(array[i + 0] & 0xFF));
        }
        return n;
    }

    public static float readFloat(final byte[] array) {
        int bits = readInt(array, 0);
        return Float.intBitsToFloat(bits);
    }

    public static double readDouble(final byte[] array) {
        // A short array only prints a warning; the read below still needs 8 bytes and throws if
        // they are missing.
        if (array.length != 8) {
            System.out.println("位数不足8位");
        }
        return (Double.valueOf(
			Double.longBitsToDouble((
			((long)array[0] & 0xffL) 
			| (((long)array[1] << 8) & 0xffffL) 
			| (((long)array[2] << 16) & 0xffffffL) 
			| (((long)array[3] << 24) & 0xffffffffL) 
			| (((long)array[4] << 32) & 0xffffffffffL) 
			| (((long)array[5] << 40) & 0xffffffffffffL) 
			| (((long)array[6] << 48) & 0xffffffffffffffL) 
			| (((long)array[7] << 56))))
			)).doubleValue();
    }
    
    static {
        // Builds "00" through "FF" in upper case, indexed by unsigned byte value.
        final char[] array = new char[2];
        final char[] array2 = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < 16; ++i) {
            array[0] = array2[i];
            for (int j = 0; j < 16; ++j) {
                array[1] = array2[j];
                ByteUtils.HEX_TABLE[i * 16 + j] = new String(array);
            }
        }
    }
}
