/*
 * Dialog click handler that ignores the dialog and button index and always continues into the
 * login activity's post-login navigation.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    CloseClickListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.navigateAfterLogin();
    }
}
