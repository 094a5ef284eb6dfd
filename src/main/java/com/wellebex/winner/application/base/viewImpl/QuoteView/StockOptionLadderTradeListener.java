/*
 * Routes to screen "1-21-24-1-1" when an option is picked from the ladder. The Intent carries the
 * chosen position, ladderView.stock's symbol as "code", the chosen option's symbol as
 * "option_code", and trade type 4.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectListener;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.StockPosition;

final class StockOptionLadderTradeListener implements ItemSelectListener {

	private final StockOptionLadderView ladderView;
	
	StockOptionLadderTradeListener(StockOptionLadderView view) {
		ladderView = view;
	}
	
	@Override
	public final void onSelect(StockPosition stockPosition) {
		Intent intentActivity = new Intent();
		intentActivity.putExtra("stock_key", stockPosition);
		intentActivity.putExtra("code", ladderView.stock
				.getQuoteSymbol());
		intentActivity.putExtra("option_code", stockPosition
				.getQuoteSymbol());
		// Trade type 4 is sent twice, as the String "4" under login_trade_type and as the int 4
		// under tradeType, so readers of either key and type find it.
		intentActivity.putExtra("login_trade_type",
				"4");
		intentActivity.putExtra(
				"tradeType", 4);
		ActivityNavigator.routeActivity(ladderView.context, "1-21-24-1-1",
				intentActivity);
	}

}
