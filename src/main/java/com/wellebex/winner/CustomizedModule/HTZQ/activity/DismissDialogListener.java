/*
 * Dialog button listener bound to an HTLoginActivity. Its onClick runs nothing and ignores both
 * the dialog and the which index it receives.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that takes no action
 */

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final HTLoginActivity owner;

    DismissDialogListener(HTLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
