/*
 * Keeps one boolean behind a single eagerly built instance, reached through getInstance and read
 * through isActive.
 */
package com.wellebex.winner.application.menu.navigation;

/**
 * Shared flag that TitleBarManager checks before recording a home page on the home stack. It
 * starts inactive, and nothing in the app marks it active, so home pages are recorded.
 */
final class AboutNetworkCallback {
    private static final AboutNetworkCallback instance = new AboutNetworkCallback();

    /**
     * No code in this class writes the field, so isActive always returns false.
     */
    private boolean active = false;

    private AboutNetworkCallback() {
    }

    static AboutNetworkCallback getInstance() {
        return instance;
    }

    final boolean isActive() {
        return active;
    }
}
