/*
 * Holds an Activity and produces themes from it; createTheme returns a fresh Skin2Theme on every
 * call.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;

/**
 * create BaseTheme
 *
 */
public final class ThemeFactory {

    Activity activity;

    /**
     * construction
     */
    public ThemeFactory(Activity activity) {

        this.activity = activity;
    }

    public final BaseTheme createTheme() {
        return new Skin2Theme(this);

    }

}
