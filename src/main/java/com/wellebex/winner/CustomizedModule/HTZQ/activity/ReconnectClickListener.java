/*
 * Dialog click handler that ignores the dialog and button and passes the login activity to its
 * static openLimitPage helper.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class ReconnectClickListener implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    ReconnectClickListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HTLoginActivity.openLimitPage(activity);
    }
}
