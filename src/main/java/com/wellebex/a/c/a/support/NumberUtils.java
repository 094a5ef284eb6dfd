/*
 * Two numeric helpers: an exact zero test over four floats, and a lenient decimal parse that maps
 * null or bad text to 0.
 */
package com.wellebex.a.c.a.support;

/**
 * 数值工具
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * 四个数都为0时返回true
     */
    public static boolean isAllZero(float a, float b, float c, float d) {
        return a == 0 && b == 0 && c == 0 && d == 0;
    }

    /**
     * 把十进制字符串转换为整数，为空或格式不对时返回0
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Trimming lets " 42 " give 42; text beyond int range, such as "3000000000", also
            // gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
