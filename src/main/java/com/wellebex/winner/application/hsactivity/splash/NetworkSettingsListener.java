/*
 * Handles the network-unavailable dialog. The positive button calls
 * SplashNavigator.connectNetwork() and opens the system wireless settings, and the negative button
 * dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class NetworkSettingsListener implements DialogInterface.OnClickListener {

    final SplashUpdateCallback parent;

    NetworkSettingsListener(final SplashUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (which == DialogInterface.BUTTON1) {
            SplashNavigator.connectNetwork();
            final Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            parent.splashActivity.activity.startActivity(mIntent);
        } else if (which == DialogInterface.BUTTON2) {
            dialog.dismiss();
        }
        // Runs for every button value, so the splash activity finishes whichever choice is made.
        parent.splashActivity.activity.finish();
    }

}
