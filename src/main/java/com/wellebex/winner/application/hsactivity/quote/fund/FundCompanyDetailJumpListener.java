/*
 * Callback given to the soft keyboard in handleRightHomeButton. When a stock is picked, it opens
 * that stock's detail through Navigator.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.app.Activity;

import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.EmptyTradeListener;

final class FundCompanyDetailJumpListener extends EmptyTradeListener
{
	final FundCompanyDetailActivity activity;

	FundCompanyDetailJumpListener(FundCompanyDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void open(Activity activity, StockPosition stockItem)
	{
		// The activity parameter hides the field of the same name, so the activity passed by the
		// caller is the one used.
		Navigator.openStockDetailOrSelf(activity, stockItem);

	}
}
