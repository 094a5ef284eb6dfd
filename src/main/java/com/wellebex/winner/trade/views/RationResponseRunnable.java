/*
 * Posted by NewStockHandler for futures-account check replies; passes the parsed reply to the
 * view's static showFuturesCheckResult on the thread that runs it.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.sdk.comm.packet.data.futures.EntrustCheckRequest;

final class RationResponseRunnable implements Runnable {
    final NewStockHandler owner;
    final EntrustCheckRequest response;

    RationResponseRunnable(NewStockHandler stockHandler,
            EntrustCheckRequest entrustCheckRequest) {
        super();
        owner = stockHandler;
        response = entrustCheckRequest;
    }

    @Override
    public final void run() {
    	TradeNewStockRationEntrustView.showFuturesCheckResult(owner.owner, response);
    }
}
