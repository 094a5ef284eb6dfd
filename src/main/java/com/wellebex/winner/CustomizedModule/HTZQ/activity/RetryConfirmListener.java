package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

/**
 * Clears the login notice when the user confirms it and goes on with the login flow.
 */
final class RetryConfirmListener
        implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    RetryConfirmListener(HTLoginActivity paramHTLoginActivity) {
        activity = paramHTLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        HTLoginActivity.resetLoginFields(activity);
        activity.navigateAfterLogin();
    }
}
