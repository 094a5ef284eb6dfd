/*
 * Validates price, balance and amount strings, returning 0 when the value is acceptable and
 * otherwise the string resource ID of the message to show. The checks run in a fixed order: empty,
 * non-numeric text, unparsable, then near zero or negative.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.trades.R;

public final class ValueChecker {
    public static int validatePrice(String price) {
        int i = 0;
        if (!StringUtils.isEmpty(price)) {
            // "12.50" splits into "12" and "50". "1.2.3" passes this check but fails parseDouble,
            // which returns priceiserror.
            String[] parts = price.split("\\.");
            // every part around the decimal point has to be numeric
            for (int k = 0; k < parts.length; k++) {
                if (!StringUtils.isNumeric(parts[k])) {
                    return R.string.priceiserror;
                }
            }
            try {
                double d = Double.parseDouble(price);
                // Values with a magnitude below 0.0001 count as zero, e.g. "0.00005" returns
                // priceiszero. Values of 0.0001 and above return 0.
                if ((d < 1.0E-4D) && (d > -1.0E-4D)) {
                    i = R.string.priceiszero;
                } else if (d <= -1.0E-4D) {
                    i = R.string.priceisnegative;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                i = R.string.priceiserror;
            }
        } else {
            i = R.string.priceisnull;
        }
        return i;
    }

    public static int validateBalance(String balance) {

        int i = 0;
        if (!StringUtils.isEmpty(balance)) {
            // Uses the same split-and-parse scheme as validatePrice, returning the balance
            // messages.
            String[] parts = balance.split("\\.");
            // every part around the decimal point has to be numeric
            for (int k = 0; k < parts.length; k++) {
                if (!StringUtils.isNumeric(parts[k])) {
                    return R.string.balanceiserror;
                }
            }
            try {
                double d = Double.parseDouble(balance);
                if ((d < 1.0E-4D) && (d > -1.0E-4D)) {
                    i = R.string.balanceiszero;
                } else if (d <= -1.0E-4D) {
                    i = R.string.balanceisnegative;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                i = R.string.balanceiserror;
            }
        } else {
            i = R.string.balanceisnull;
        }
        return i;
    }

    public static int validateAmount(String amount) {
        int i = 0;
        if (StringUtils.isEmpty(amount)) {
            i = R.string.amountisnull;
        } else {
            // Unlike the other two checks, the whole string goes to isNumeric without splitting on
            // ".". How decimal amounts fare therefore depends on isNumeric.
            if (!StringUtils.isNumeric(amount)) {
                return R.string.amountiserror;
            }
            try {
                Double value = Double.parseDouble(amount);
                if ((value.doubleValue() > -1.0E-4D) && (value.doubleValue() < 1.0E-4D)) {
                    i = R.string.amountiszero;
                } else if (value.doubleValue() <= -1.0E-4D) {
                    i = R.string.amountisnegative;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                i = R.string.amountiserror;
            }
        }
        return i;
    }

}
