/*
 * Button handler that dismisses whichever dialog it is attached to, for any button pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BuyEntrustActivity activity;

    DismissDialogListener(BuyEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
