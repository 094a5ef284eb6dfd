/*
 * Handles a dialog button click by doing nothing, leaving any closing to the dialog; the stored
 * Init activity reference is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class InitDialogCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockInitActivity activity;

    InitDialogCancelListener(RZDXStockInitActivity rzdxStockInitActivity) {
        activity = rzdxStockInitActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
