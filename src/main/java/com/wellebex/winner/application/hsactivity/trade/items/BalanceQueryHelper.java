/*
 * Sends an enable-amount query for the view's stock code, account and order code, with the futures
 * flag from TradeAccountHelper, and routes the reply to an EnableAmountHandler that fills display.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.TextView;

import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

class BalanceQueryHelper {
    ResponseHandler callback;
    TextView display;
    final TradeETFAbstractView view;

    BalanceQueryHelper(TradeETFAbstractView view) {
        this.view = view;
        this.callback = new EnableAmountHandler(this);
    }

    /**
     * If display is still null when the reply is processed, EnableAmountUpdater shows nothing.
     */
    public void sendRequest() {
        TradeRequests2.queryEnableAmount(this.callback, this.view.getStockCode(), this.view.getAccount(), TradeAccountHelper.isFuturesAccount(), this.view.getOrderCode());
    }

}
