/*
 * Dialog button handler that dismisses the dialog and then calls the page's postSubmit with true.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 关闭 dialog 并调用 postSubmit(true)
 */
final class DismissAndPostListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    DismissAndPostListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing limits this to one run, so each click repeats both steps.
        dialog.dismiss();
        page.postSubmit(true);
    }
}
