/*
 * Dialog button handler that calls the page's postSubmit(true) first and dismisses the dialog
 * second, with no single-use guard.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 先 postSubmit(true) 再关闭 dialog
 */
final class PostThenDismissListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    PostThenDismissListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        page.postSubmit(true);
        dialog.dismiss();
    }
}
