/*
 * Holds two int mode constants, 1 and 2, plus a private array of both. All members are static.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

public final class KlineFlags {
    protected KlineFlags() {

    }

    public static final int MODE_ONE = 1;
    public static final  int MODE_TWO = 2;
    private static final  int[] MODE_VALUES = {MODE_ONE, MODE_TWO};
}
