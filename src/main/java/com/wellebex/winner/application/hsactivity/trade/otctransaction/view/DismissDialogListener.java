/*
 * Closes the cancel confirmation dialog without sending any request, so page.result and the list
 * stay as they were.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.CancelOrderListener orderListener;

    DismissDialogListener(CancelOrderListener cancelOrderListener) {
        orderListener = cancelOrderListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
