/*
 * Static helpers used by the chart indicators. They are: a scaling factor chosen from the type
 * bits of a price key, extremes over an inclusive index range of a list that may mix Number and
 * other objects, a near-zero test, and a six-byte hex formatter. The three range searches clamp
 * their indices the same way. The float getters only convert the Number results.
 */
package com.wellebex.a.c.a.a.encoding;

import com.wellebex.packet.ItemKey;

import java.util.List;

/**
 * Static helpers for price scaling, range extremes and hex output; nothing here holds state.
 */
public final class QuoteMath {

    // 根据价格字段的类型返回放大倍数
    public static int getVolumeUnit(ItemKey priceKey) {
        // A null key, or a type that matches neither branch, keeps the factor at 1.
        int level = 1;
        if (priceKey == null) {
            return level;
        }

        // 高4位为类型，低8位为小数位数
        if (4096 == (priceKey.getType() & 0xf000)) {
            // 根据小数位确定精度
            if ((priceKey.getType() & 0xff) != 0) {
                // 三位小数
                if (3 == (priceKey.getType() & 0xff)) {
                    // Example: type 4099 masks to 4096 and 3, which gives 10. Type 4098 gives 100.
                    // Type 4096 has a low byte of 0 and keeps 1.
                    level = 10;
                } else {
                    level = 100;
                }
            }
        }else if((priceKey.getType() & 0xff00)==13056 && (priceKey.getType() & 0xff)!=0
                && (12288!=(priceKey.getType() & 0xf000))){
            level = 100;
        }
        return level;
    }

    /**
     * 查找列表的最大值 * @param series 待查找最大值的系列 * @param begin 开始的下标 * @param end
     * 结束的下标 * @return 最大值对象 * 如果列表为null或为空， * 返回0 *
     */
    public static Number maxValue(List<?> series, int begin, int end) {

        // A null list and an empty list both give Integer 0, the same result as a range with no
        // positive number.
        if (series == null || series.size() <= 0) {
            return 0;
        }

        // The search starts from 0, so a range with only negative or non-numeric entries returns
        // 0, never a negative value.
        Number max = 0;

        // Example: series [3, "x", 7, -2] with begin -5 and end 10 is clamped to indices 0 to 3
        // and gives 7. The range 3 to 3 gives 0, because -2 is below the starting value.
        if (begin < 0) {
            begin = 0;
        }

        // A negative or too large end means the last element. A begin past end shrinks the range
        // to that single element.
        if (end < 0 || end >= series.size()) {
            end = series.size() - 1;
        }

        if (begin > end) {
            begin = end;
        }

        // Both bounds are inclusive and the break stops the scan at end. Non-numbers are skipped,
        // and the first of equal values is kept.
        for (int i = begin; i < series.size(); i++) {
            if (i > end) {
                break;
            }
            Object value = series.get(i);
            if (value instanceof Number && ((Number) value).doubleValue() > max.doubleValue()) {
                // The element object itself is returned, so it keeps its Number subclass; getMax
                // only converts it to float.
                max = (Number) value;
            }
        }
        return max;
    }

    /**
     * 查找列表的最小值 * @param series 待查找最小值的系列 * @param begin 开始的下标 * @param
     * end 结束的下标 * @return 最小值对象 * 如果列表为null或为空，返回0 *
     */
    public static Number minValue(List<?> series, int begin, int end) {

        // Index clamping works as in maxValue: begin is raised to 0, an out-of-range end moves to
        // the last index, and begin is pulled down to end.
        if (series == null || series.size() <= 0) {
            return 0;
        }

        Number minValue = 0;

        if (begin < 0) {
            begin = 0;
        }

        if (end < 0 || end >= series.size()) {
            end = series.size() - 1;
        }

        if (begin > end) {
            begin = end;
        }

        // Only the begin element decides this. If it is not a Number, 0 is returned even when
        // later entries are numbers.
        if (!(series.get(begin) instanceof Number)) {
            return minValue;
        }// 如果不是数字类型的，返回

        // Starting from the begin element instead of 0 lets negative minimums through. Example:
        // [5, -3, 2] over 0 to 2 gives -3.
        minValue = (Number) series.get(begin);
        for (int i = begin; i < series.size(); i++) {
            if (i > end) {
                break;
            }
            Object value = series.get(i);
            // Non-numbers after begin are skipped, and when values are equal the earlier element
            // is kept.
            if (value instanceof Number && ((Number) value).doubleValue() < minValue.doubleValue()) {
                minValue = (Number) value;
            }
        }
        return minValue;
    }

    /**
     * 查找列表的最小正值 * @param series 待查找最小值的系列 * @param begin 开始的下标 * @param
     * end 结束的下标 * @return 最小值对象 * 如果列表为空，返回0 *
     */
    public static Number minPositiveValue(List<?> series, int begin, int end) {

        // series must not be null here, unlike in maxValue and minValue.
        if (series.size() <= 0) {
            return 0;
        }

        Number minValue = 0;

        if (begin < 0) {
            begin = 0;
        }

        if (end < 0 || end >= series.size()) {
            end = series.size() - 1;
        }

        if (begin > end) {
            begin = end;
        }

        // As in minValue, only the type of the begin element is checked; a non-number there ends
        // the search with 0.
        if (!(series.get(begin) instanceof Number)) {
            return minValue;
        }// 如果不是数字类型的，返回

        minValue = (Number) series.get(begin);

        for (int i = begin; i < series.size(); i++) {
            if (i > end) {
                break;
            }
            Object value = series.get(i);
            if (value instanceof Number && ((Number) value).doubleValue() > 0) {// 最小的正数
                // A zero minimum means no positive value has been taken yet, so the first positive
                // one replaces it.
                if (minValue.doubleValue() == 0) {
                    minValue = (Number) value;
                } else if (((Number) value).doubleValue() < minValue.doubleValue()) {
                    minValue = (Number) value;
                }
            }
        }

        // Example: [0, 4, 2, 9] over 0 to 3 starts at 0, takes 4, then 2, and gives 2. If no
        // positive value follows a zero start, 0 is returned.
        return minValue;
    }

    /**
     * 如果浮点数在epsilon之内的返回true
     *
     * @param f 带比较的浮点数
     * @return 如果浮点数在epsilon之内的返回true
     */
    public static boolean isNearZero(float f) {

        // Both bounds are exclusive, so exactly 0.001f or -0.001f is not near zero.
        return (f < 0.001f && f > -0.001f);
    }

    // 把前6个字节转换为十六进制字符串
    public static String toHexString(byte[] bytes)
    {
        StringBuilder buf = new StringBuilder("");
        // Always reads exactly 6 bytes, giving 12 lowercase hex digits; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            // Masking with 255 stops negative bytes from sign-extending: byte -1 gives "ff", and
            // 10 gives "a", which is padded to "0a" below.
            String hex = Integer.toHexString(bytes[i] & 255);
            if (!(hex.length() >= 2)) {
                buf.append(0);
            }
            buf.append(hex);
        }
        return buf.toString();
    }

    // 以下为调用方使用的别名

    public static float getMax(List<?> series, int begin, int end) {
        // These return float, so a large long element loses precision in the conversion, and the
        // Integer 0 for an empty list becomes 0.0f.
        return maxValue(series, begin, end).floatValue();
    }

    public static float getMin(List<?> series, int begin, int end) {
        return minValue(series, begin, end).floatValue();
    }

    public static float getMinPositive(List<?> series, int begin, int end) {
        return minPositiveValue(series, begin, end).floatValue();
    }

}
