/*
 * Trade-listener callback for EditMyStockActivity. open passes the given activity and position to
 * Navigator.openStockDetailOrSelf, and init reloads the activity's stock list.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.Activity;

import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.EmptyTradeListener;

final class MyStockResultCallback extends EmptyTradeListener{

	final EditMyStockActivity activity;

	MyStockResultCallback (EditMyStockActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void open(Activity activity, StockPosition obj) {
		// This is the method's activity parameter, which shadows the field of the same name.
		Navigator.openStockDetailOrSelf(activity, obj);
	}

	@Override
	public final void init() {
		activity.loadStocks();
	}
}
