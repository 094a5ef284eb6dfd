/*
 * Dialog button handler that dismisses the dialog and then calls the page's postSubmit with true.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 关闭 dialog + 重试 postSubmit(true)
 */
final class DismissAndRetryListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    DismissAndRetryListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing limits this to one run, so each click repeats both steps.
        dialog.dismiss();
        page.postSubmit(true);
    }
}
