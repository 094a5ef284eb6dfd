/*
 * Integer constants for the simple and detail colligate view types, plus a private array listing
 * both.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

public final class ColligateViewType {

    public static final int TYPE_SIMPLE = 1;
    public static final int TYPE_DETAIL = 2;
    private static final int[] TYPES = {
            TYPE_SIMPLE, TYPE_DETAIL
    };

    protected ColligateViewType() {
    }
}
