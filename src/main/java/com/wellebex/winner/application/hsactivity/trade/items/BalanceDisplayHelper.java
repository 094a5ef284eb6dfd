/*
 * Pairs a TradeETFAbstractView with a BalanceHandler and the TextView that the handler's replies
 * fill; display stays null until a caller assigns it.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.TextView;

import com.wellebex.winner.helper.ResponseHandler;

final class BalanceDisplayHelper {

    final TradeETFAbstractView view;
    ResponseHandler callback;
    TextView display;

    BalanceDisplayHelper(TradeETFAbstractView view) {
        this.view = view;
        this.callback = new BalanceHandler(this);
    }
}
