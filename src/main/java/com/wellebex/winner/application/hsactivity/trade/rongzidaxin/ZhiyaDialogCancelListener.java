/*
 * Handles a dialog button click by doing nothing, leaving any closing to the dialog; the stored
 * Zhiya activity reference is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class ZhiyaDialogCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockZhiyaActivity activity;

    ZhiyaDialogCancelListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
        activity = rzdxStockZhiyaActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
