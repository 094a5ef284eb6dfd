/*
 * Lazily creates and returns one shared instance of a class that holds no state.
 */
package com.wellebex.winner.helper;

public final class Singleton {
    private static Singleton instance = null;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }
}
