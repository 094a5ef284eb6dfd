/*
 * Applies a stock-account entrust-check reply to the ration view. A failing error number shows the
 * error text; otherwise the result dataset sets the enable amount.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.trade.message.EntrustCheckResponse;
import com.wellebex.winner.helper.StringUtils;

final class RationMessageRunnable implements Runnable {
    final NewStockHandler owner;
    final EntrustCheckResponse message;

    RationMessageRunnable(NewStockHandler stockHandler,
            EntrustCheckResponse entrustCheckResponse) {
        super();
        owner = stockHandler;
        message = entrustCheckResponse;
    }

    @Override
    public final void run() {
        TradeNewStockRationEntrustView entrustView = owner.owner;
        // An error number such as "12" with empty error text shows nothing and leaves the enable
        // amount as it was.
        if (!StringUtils.isEmpty(message.getErrorNo())
                && !"0".equals(message.getErrorNo())) {
            if (!StringUtils.isEmpty(message.getErrorInfo())) {
                TradeNewStockRationEntrustView.showMessage(message.getErrorInfo());
            }
        } else {
            entrustView.applyCheckResult(message.getResult());
        }
    }
}
