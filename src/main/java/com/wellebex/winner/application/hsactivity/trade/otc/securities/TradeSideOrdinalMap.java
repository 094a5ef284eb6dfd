package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

/**
 * Codes are 1-based: PRIMARY goes to index 1 and SECONDARY to 2, and a missing constant leaves its
 * slot at 0.
 */
final class TradeSideOrdinalMap {

    static final int[] ordinalMap;

    static {
        ordinalMap = new int[EntrustActionCodes.getValues().length];
        try {
            ordinalMap[EntrustActionCodes.PRIMARY - 1] = 1;
        } catch (NoSuchFieldError e) {
            // ignore
        }

        try {
            ordinalMap[EntrustActionCodes.SECONDARY - 1] = 2;
        } catch (NoSuchFieldError e) {
            // ignore
        }
    }

}
