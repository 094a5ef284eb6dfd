/*
 * Closes the dialog whose button was pressed, whatever the button index.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final UserSetActivity activity;

    DialogCancelClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // This only dismisses the dialog. No setting or state changes.
        dialogInterface.dismiss();
    }
}
