/*
 * Shows a prepared alert dialog when the splash handler runs it, so the dialog appears from the
 * handler's queue rather than inside showConfirmDialog.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;

final class SplashDialogRunnable implements Runnable {

    final SplashActivity activity;
    final AlertDialog.Builder dialogBuilder;

    SplashDialogRunnable(SplashActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void run() {
        dialogBuilder.show();
    }
}
