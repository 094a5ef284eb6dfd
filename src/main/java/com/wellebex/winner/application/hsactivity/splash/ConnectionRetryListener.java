/*
 * Handles the connection-failed dialog. It always dismisses the dialog first; the negative button
 * then quits the app, and the positive one asks the TradeManager held by SplashUpdateCallback to
 * activate again.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class ConnectionRetryListener implements DialogInterface.OnClickListener {

    final SplashUpdateCallback parent;

    ConnectionRetryListener(final SplashUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        dialog.dismiss();
        if (which == DialogInterface.BUTTON2) {
            AppContext.exitApp();
        } else if (which == DialogInterface.BUTTON1) {
            // 再次尝试连接
            parent.callback.activate();
        }

    }

}
