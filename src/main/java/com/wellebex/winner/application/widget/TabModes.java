/*
 * Holds the two mode constants, 1 and 2, and has no instance state.
 */
package com.wellebex.winner.application.widget;

public final class TabModes {

    protected TabModes() {
    }

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    private static final int MODES[] = {1, 2};

}
