/*
 * Handles the login-expired dialog. Any button dismisses it, but only the positive button marks
 * the user ready on the app context and then deactivates the TradeManager.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

final class LoginExpiredListener implements DialogInterface.OnClickListener {

    final SplashUpdateCallback parent;

    LoginExpiredListener(final SplashUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON1) {
            parent.splashActivity.appContext.markUserReady();
            parent.callback.deactivate();
        }
    }

}
