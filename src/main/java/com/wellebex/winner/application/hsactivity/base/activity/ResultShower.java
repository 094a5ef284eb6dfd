/*
 * Trade listener that, when asked to open a position, passes the given activity and stock to
 * Navigator.openStockDetailOrSelf; the method's activity parameter shadows the stored field.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;

import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.EmptyTradeListener;

final class ResultShower extends EmptyTradeListener {
	
	final AbstractActivity activity;
		
	ResultShower(final AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void open(Activity activity, StockPosition stock) {
		Navigator.openStockDetailOrSelf(activity, stock);
	}
}
