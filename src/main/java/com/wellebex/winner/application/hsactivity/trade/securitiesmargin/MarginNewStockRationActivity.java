/*
 * Turns the margin stock-buy screen into new-share subscription. It swaps the layout, sets the
 * reply function to 107, marks the screen as new stock, and replaces the data refresh with a 107
 * query. Everything else, including order entry and reply handling, comes from
 * MarginStockBuyActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class MarginNewStockRationActivity extends MarginStockBuyActivity {
	@Override
	protected final void initContentView() {
		setContentView(R.layout.trade_stock_buynewstock_activity);
		responseFunctionId = 107;
		isNewStock = true; // 新股申购
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "新股申购";
	}

	@Override
	protected final void refreshData() {
		QueryResult queryRequest = new QueryResult(112, 107);
		// An empty position_str asks for the list from its start.
		queryRequest.setString("position_str", "");
		String initDate = AppContext.getInstance().getConfig().getString("quote_init_date");
		// For counter type "2" collect_date is sent empty; otherwise it carries
		// the configured init date.
		if (AppContext.getInstance().getConfig().getString("counter_type").equals("2")) {
			queryRequest.setString("collect_date", "");
		} else {
			queryRequest.setString("collect_date", initDate);
		}
		// Replies go to the base class's networkCallback, which matches them by responseFunctionId
		// 107.
		TradeRequests2.sendRequestWithFlag(queryRequest, networkCallback, true);
	}
}
