package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

/**
 * Resets the login selection and redraws the login view when the user confirms.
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
