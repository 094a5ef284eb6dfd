package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

/**
 * Resets the login fields and redraws the login view so the user can try again.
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
