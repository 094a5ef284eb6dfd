/*
 * Handles the optional-upgrade dialog. The positive button starts AppUpgradeService with the
 * c_update_url value as extra mDownloadUrl. Both buttons dismiss the dialog and mark data ready,
 * so the user continues either way.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.service.AppUpgradeService;

final class UpgradeContinueListener implements DialogInterface.OnClickListener {

    final SplashUpdateCallback parent;

    UpgradeContinueListener(final SplashUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (which == DialogInterface.BUTTON1) {
            final String upgradeUrl = parent.splashActivity.appContext.getConfig().getString("c_update_url");
            final Intent upgradeIntent = new Intent(parent.splashActivity.activity, AppUpgradeService.class);
            upgradeIntent.putExtra("mDownloadUrl", upgradeUrl);
            parent.splashActivity.activity.startService(upgradeIntent);
            dialog.dismiss();
            parent.splashActivity.appContext.markDataReady();
        } else if (which == DialogInterface.BUTTON2) {
            dialog.dismiss();
            parent.splashActivity.appContext.markDataReady();
        }
        // Called for every button value, including ones neither branch handles, and always after
        // any data-ready marking.
        parent.callback.refresh();
    }

}
