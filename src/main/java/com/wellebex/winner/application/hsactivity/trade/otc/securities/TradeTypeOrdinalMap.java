/*
 * Builds a table indexed by entrust action code minus one that maps PRIMARY to 1 and SECONDARY to
 * 2, with 0 for every other code.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class TradeTypeOrdinalMap {

    static final int[] ordinalMap;

    static {
        ordinalMap = new int[EntrustActionCodes.getValues().length];
        try {
            ordinalMap[EntrustActionCodes.PRIMARY - 1] = 1;
        } catch (NoSuchFieldError e) {
            // ignore
        }

        // A separate try block keeps the SECONDARY entry even when PRIMARY is missing at run time
        // and its entry stays 0.
        try {
            ordinalMap[EntrustActionCodes.SECONDARY - 1] = 2;
        } catch (NoSuchFieldError e) {
            // ignore
        }
    }
}
