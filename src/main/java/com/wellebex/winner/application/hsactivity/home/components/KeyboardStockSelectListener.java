/*
 * Receives the stock picked on the soft keyboard that SearchButtonClickListener opens, and opens
 * that stock's page through Navigator.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;

import com.wellebex.winner.trade2.EmptyTradeListener;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;

final class KeyboardStockSelectListener extends EmptyTradeListener
{
	final SearchButtonClickListener listener;

	KeyboardStockSelectListener(SearchButtonClickListener paramSearchButtonClickListener)
	{
		this.listener = paramSearchButtonClickListener;
	}

	@Override
	public final void open(Activity paramActivity, StockPosition paramStockPosition)
	{
		// Only open is overridden; every other callback keeps the behaviour of EmptyTradeListener.
		Navigator.openStockDetailOrSelf(paramActivity, paramStockPosition);
	}
}
