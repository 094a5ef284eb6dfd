package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

/**
 * Clears the login warning when the user confirms it and goes on with the login flow.
 */
final class ExitConfirmListener
        implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    ExitConfirmListener(HTLoginActivity paramHTLoginActivity) {
        activity = paramHTLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        HTLoginActivity.resetLoginSelection(activity);
        activity.navigateAfterLogin();
    }
}
