/*
 * Implements TradeCallback with no behaviour: isReady always returns true, and init, release, open
 * and close do nothing.
 */
package com.wellebex.winner.trade2;

import android.app.Activity;

import com.wellebex.winner.model.StockPosition;

public class EmptyTradeListener implements TradeCallback{

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void init() {
	}

	@Override
	public void release() {
	}

	@Override
	public void open(Activity context, StockPosition stock) {
	}

	@Override
	public void close(Activity context, StockPosition stock) {
	}

}
