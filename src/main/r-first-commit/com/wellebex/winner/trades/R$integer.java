/*
 * Holds one integer-resource ID, animation_default_duration, as a compile-time constant.
 */
package com.wellebex.winner.trades;

public final class R$integer
{

    public static final int animation_default_duration = 0x7f0d0000;
}
