package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

/**
 * PRIMARY goes to 1 and SECONDARY to 2; codes are 1-based, so code 1 fills slot 0, and a missing
 * constant leaves its slot at 0.
 */
final class SingleSideOrdinalMap {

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
