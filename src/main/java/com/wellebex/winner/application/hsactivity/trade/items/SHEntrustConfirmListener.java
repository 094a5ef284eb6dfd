/*
 * Confirm button handler for the entry dialog that continues by calling the view's proceed method.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class SHEntrustConfirmListener implements DialogInterface.OnClickListener {
    final TradeSHEntrustView view;

    SHEntrustConfirmListener(TradeSHEntrustView tradeSHEntrustView) {
        this.view = tradeSHEntrustView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.view.proceed();
    }
}
