/*
 * Dialog click handler that, whichever button fired it, forwards every click to the login
 * activity's post-login navigation step.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;

    DismissClickListener(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.navigateAfterLogin();
    }
}
