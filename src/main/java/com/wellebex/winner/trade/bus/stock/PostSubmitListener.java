/*
 * Dialog button handler that only calls the page's postSubmit(true). It does not dismiss the
 * dialog itself and has no single-use guard.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * "确定"点击 → postSubmit(true)
 */
final class PostSubmitListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    PostSubmitListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        page.postSubmit(true);
    }
}
