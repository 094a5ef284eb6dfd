/*
 * Handles a dialog button click by doing nothing, leaving any closing to the dialog; the stored
 * back-activity reference is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class StockBackCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockBackActivity activity;

    StockBackCancelListener(RZDXStockBackActivity rzdxStockBackActivity) {
        activity = rzdxStockBackActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
