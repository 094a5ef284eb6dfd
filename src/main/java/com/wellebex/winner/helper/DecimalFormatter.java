/*
 * Rounds decimal text half-up to a fixed number of places using BigDecimal, so no binary
 * floating-point error enters.
 */
package com.wellebex.winner.helper;

import android.text.TextUtils;

import java.math.BigDecimal;

public final class DecimalFormatter {
    public static String formatAmount(Object amount) {
        // Null or "" become "0.00". Any other value must parse through its toString(), or
        // BigDecimal throws NumberFormatException; for example "1.005" becomes "1.01".
        if (amount == null || "".equals(amount))
            amount = "0.00";

        BigDecimal original = new BigDecimal(amount.toString());
        BigDecimal formated = original.setScale(2, BigDecimal.ROUND_HALF_UP);
        return formated.toString();
    }

    public static String formatDecimal(String source, int scale) {
        // Empty or null source gives "" instead of throwing.
        if (!TextUtils.isEmpty(source)) {
            return new BigDecimal(source)
                    .setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
        return "";
    }

    public static boolean isLevelAtLeastTwo(Number level) {
        return (level.intValue() >= 2);
    }
}
