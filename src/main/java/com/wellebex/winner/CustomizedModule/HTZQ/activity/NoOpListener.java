/*
 * Dialog click listener whose onClick does nothing. A button wired to it gets only the dialog's
 * own behaviour, and the held activity is never read.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class NoOpListener
        implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    NoOpListener(HTLoginActivity paramHTLoginActivity) {
        activity = paramHTLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
