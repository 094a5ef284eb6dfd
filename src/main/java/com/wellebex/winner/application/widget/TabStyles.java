/*
 * Holds the two style mode constants, 1 and 2, with DEFAULT equal to MODE_FIRST.
 */
package com.wellebex.winner.application.widget;

public final class TabStyles {

    protected TabStyles() {
    }

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int DEFAULT = MODE_FIRST;
    private static final int MODES[] = {1, 2};

}
