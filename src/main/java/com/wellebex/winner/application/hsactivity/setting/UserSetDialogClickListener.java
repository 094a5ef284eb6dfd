/*
 * Handles the buttons of the confirmDialogId dialog. The negative button (-2) closes the dialog.
 * The positive button (-1) calls resetSystemData. Any other button index does nothing.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;

final class UserSetDialogClickListener implements DialogInterface.OnClickListener {
    final UserSetActivity activity;

    UserSetDialogClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -2) {
            this.activity.dismissDialog(this.activity.confirmDialogId);
        } else if (i == -1) {
            this.activity.resetSystemData();
        }
    }
}
