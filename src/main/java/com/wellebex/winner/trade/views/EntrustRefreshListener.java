package com.wellebex.winner.trade.views;

import com.wellebex.winner.helper.TaskCallback;

/**
 * Reloads the accounts once the stock accounts have loaded; the flag limits this to one reload, so
 * repeated empty loads do not loop.
 */
final class EntrustRefreshListener implements TaskCallback {
    final HsTradeNormalEntrustView owner;

    EntrustRefreshListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onDone() {
        if (!owner.priceChanged) {
            owner.priceChanged = true;
            owner.loadAccounts();
        }
    }
}
