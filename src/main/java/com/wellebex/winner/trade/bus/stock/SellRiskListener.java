/*
 * Single-use dialog handler: the first click dismisses the dialog and then runs the page's sell
 * risk check. The handled flag ignores any later click on the same instance.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 卖出风控单次触发监听器（dialog dismiss 后执行卖出风控检查）
 */
final class SellRiskListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;
    boolean handled;

    SellRiskListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (handled)
            return;
        handled = true;
        dialog.dismiss();
        page.checkRiskSell();
    }
}
