/*
 * Dialog button handler that cancels the dialog on any press; which button was pressed is not
 * checked, so all buttons behave the same.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final BondMainView owner;

    DialogCancelListener(BondMainView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
