/*
 * Handles a dialog button click by doing nothing, so any closing is left to the dialog itself; the
 * stored activity reference is never read here.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class DanbaoDialogCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockDanbaoActivity activity;

    DanbaoDialogCancelListener(
            RZDXStockDanbaoActivity rzdxStockDanbaoActivity) {
        activity = rzdxStockDanbaoActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
