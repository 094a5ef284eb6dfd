/*
 * BalanceQueryHelper variant for TradeETFgufenhuangouView whose sendRequest sends the same
 * enable-amount query with that view's own account and order id; replies still go to the inherited
 * EnableAmountHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

final class GufenhuangouQueryTask extends BalanceQueryHelper {
    /**
     * Kept with the subclass type so that getSelectedAccount and getOrderId can be called on it.
     */
    final TradeETFgufenhuangouView view2;

    GufenhuangouQueryTask(TradeETFgufenhuangouView view) {
        super(view);
        this.view2 = view;
    }

    @Override
    public final void sendRequest() {
        // getSelectedAccount provides the account argument here, not getAccount.
        TradeRequests2.queryEnableAmount(this.callback, this.view2.getStockCode(), this.view2.getSelectedAccount(), TradeAccountHelper.isFuturesAccount(), this.view2.getOrderId());
    }
}
