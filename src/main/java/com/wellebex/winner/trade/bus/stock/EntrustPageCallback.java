/*
 * Listener bound to one entrust page; each onComplete it receives calls that page's onRefresh, so
 * the page is refreshed once per completion.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.trade.base.CompleteListener;

/**
 * Refreshes the entrust page after a callback.
 */
final class EntrustPageCallback implements CompleteListener {

    final AbstractTradeStockEntrustPage page;

    EntrustPageCallback(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onComplete() {
        page.onRefresh();
    }
}
