/*
 * Dialog button handler that calls onResume on the view's tabPage when clicked, whichever button
 * it is attached to.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class HKEntrustConfirmListener implements DialogInterface.OnClickListener {
    final TradeHKEntrustView view;

    HKEntrustConfirmListener(TradeHKEntrustView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.view.tabPage.onResume();
    }
}
