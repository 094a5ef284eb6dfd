/*
 * Pairs a home view with a response handler bound to it, so responses delivered to handler can
 * show the new-stock dialog or refresh that view.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.annotation.SuppressLint;
import android.os.Handler;

public final class NewStockTracker {
	NewTradeHomeView homeView;
	@SuppressLint("HandlerLeak")
	public Handler handler = new NewStockMessageHandler(this);

	public NewStockTracker(NewTradeHomeView homeView) {
		this.homeView = homeView;
	}

}
