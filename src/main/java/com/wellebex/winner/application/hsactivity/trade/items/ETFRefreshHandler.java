/*
 * Handler built with the no-argument constructor, so it uses the Looper of the thread that creates
 * it; it keeps a TradeETFAbstractView for its message handling.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Handler;
import android.os.Message;

final class ETFRefreshHandler extends Handler {
    final TradeETFAbstractView view;

    ETFRefreshHandler(TradeETFAbstractView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        throw new RuntimeException();
    }
}
