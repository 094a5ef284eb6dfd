/*
 * Holds one menu-resource ID, main, as a compile-time constant int.
 */
package com.wellebex.winner.trades;

public final class R$menu
{

    public static final int main = 0x7f0e0000;
}
