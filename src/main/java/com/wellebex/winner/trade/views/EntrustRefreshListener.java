package com.wellebex.winner.trade.views;

import com.wellebex.winner.helper.TaskCallback;

/**
 * Refreshes price and enable amount once the task is done, unless the user has already changed the
 * price.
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
            HsTradeNormalEntrustView.refreshPrice(owner);
            HsTradeNormalEntrustView.refreshEnableAmount(owner);
        }
    }
}
