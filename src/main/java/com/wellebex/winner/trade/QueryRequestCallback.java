/*
 * Page loader given to the custom-query presenter. Each load call sends the activity's query again
 * through requestData.
 */
package com.wellebex.winner.trade;

import com.wellebex.winner.trade.query.PageLoader;

final class QueryRequestCallback implements PageLoader {
	final HsTradeGeneralQueryActivity activity;
	
	QueryRequestCallback(HsTradeGeneralQueryActivity trade) {
		activity = trade;
	}

	@Override
	public final void load() {
		activity.requestData();
	}
}
