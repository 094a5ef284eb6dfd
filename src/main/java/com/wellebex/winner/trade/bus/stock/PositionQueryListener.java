/*
 * Single-use dialog handler: the first click dismisses the dialog and asks the page to query
 * positions. The handled flag makes later clicks do nothing.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 持仓查询单次触发监听器
 */
final class PositionQueryListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;
    boolean handled;

    PositionQueryListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (handled)
            return;
        handled = true;
        dialog.dismiss();
        page.queryPosition();
    }
}
