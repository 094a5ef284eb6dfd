/*
 * Parses numeric text leniently, returning a fallback instead of throwing on null or malformed
 * input.
 */
package com.wellebex.winner.helper;

public final class NumberParser {
    /**
     * Returns 1 on null or any parse failure. A "0x"/"0X" prefix means hex, so "0x1F" gives 31.
     * Otherwise everything from the first '.' is dropped, so "12.9" gives 12 and "-3.5" gives -3,
     * while ".5" leaves "" and falls back to 1.
     */
    public static int parseInt(String source) {
        int result = 1;
        try {
            if (source != null) {
                if (source.toUpperCase().startsWith("0X")) {
                    result = Integer.parseInt(source.substring(2), 16);
                } else {
                    int k = source.indexOf(".");
                    result = Integer.parseInt((k != -1) ? source.substring(0, k)
                            : source);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Null or unparsable text yields 0.0; parseDouble below behaves the same way.
     */
    public static float parseFloat(String source) {
        float result = 0.0F;
        try {
            result = Float.parseFloat(source);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static double parseDouble(String source) {
        double result = 0.0D;
        try {
            result = Double.parseDouble(source);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Same rules as parseInt, but the caller chooses the fallback and the range is that of long;
     * for example "0x10" gives 16 and "7.99" gives 7.
     */
    public static long parseLong(String source, long defaultValue) {
        long result = defaultValue;
        try {
            if (source != null) {
                if (source.toUpperCase().startsWith("0X")) {
                    result = Long.parseLong(source.substring(2), 16);
                } else {
                    int k = source.indexOf(".");
                    result = Long.parseLong((k != -1) ? source.substring(0, k)
                            : source);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
