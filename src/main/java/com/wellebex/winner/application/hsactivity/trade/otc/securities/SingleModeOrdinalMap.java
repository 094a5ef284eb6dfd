package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

/**
 * Single-case map: only SECONDARY gets index 1; every other code stays 0.
 */
final class SingleModeOrdinalMap {

    static final int[] ordinalMap;

    static {
        ordinalMap = new int[EntrustActionCodes.getValues().length];
        try {
            ordinalMap[EntrustActionCodes.SECONDARY - 1] = 1;
        } catch (NoSuchFieldError e) {
            // ignore
        }
    }
}
