/*
 * Dialog button callback that makes the owning page re-send its query and reset the list when
 * pressed.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.content.DialogInterface;

final class QueryClickListener implements DialogInterface.OnClickListener {
    final TradeWithdrawPage owner;

    QueryClickListener(TradeWithdrawPage page) {
        owner = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.restoreFocus();
    }
}
