/*
 * Cancel button handler for the entry dialog that takes no action.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class SHEntrustCancelListener implements DialogInterface.OnClickListener {
    final TradeSHEntrustView view;

    SHEntrustCancelListener(TradeSHEntrustView tradeSHEntrustView) {
        this.view = tradeSHEntrustView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
