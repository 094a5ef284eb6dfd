/*
 * Dialog button handler whose click does nothing itself; it holds a TradeHKEntrustView reference
 * that onClick never reads.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class HKEntrustDismissListener implements DialogInterface.OnClickListener {
    final TradeHKEntrustView view;

    HKEntrustDismissListener(TradeHKEntrustView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
