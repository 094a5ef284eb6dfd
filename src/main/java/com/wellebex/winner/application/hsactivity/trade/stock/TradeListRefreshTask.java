/*
 * Runnable that displays the activity's stored response via showQueryResult, reading the response
 * field when it runs rather than at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

final class TradeListRefreshTask implements Runnable {
    final TradeListActivity activity;

    TradeListRefreshTask(TradeListActivity tradeListActivity) {
        this.activity = tradeListActivity;
    }

    @Override
    public final void run() {
        this.activity.showQueryResult(this.activity.response);
    }
}
