/*
 * Turns the stock buy screen into new-share subscription: it uses its own layout, response
 * function id 107 and requesting set to true, and refreshData sends a holdings query whose
 * collect_date comes from config.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

//新股申购
public class NewStockRationActivity extends StockBuyActivity {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.trade_stock_buynewstock_activity);
		responseFunctionId = 107;
		// 新股申购：按申购价委托，不查询可买数量
		requesting = true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "新股申购";
	}

	@Override
	protected final void refreshData() {
		// position_str is sent empty.
		QueryResult localQueryResult = new QueryResult(103, 107);

		localQueryResult.setParameter("position_str", "");

		String str = AppContext.getInstance().getConfig()
				.getString("quote_init_date");
		localQueryResult.setParameter("collect_date", str);
		// When counter_type is "2", collect_date is sent empty instead of the config date.
		if (AppContext.getInstance().getConfig().getString("counter_type")
				.equals("2")) {
			localQueryResult.setParameter("collect_date", "");
		}
		// The log shows the config date even when the parameter was blanked just above.
		FileLogger.info("新股申购持仓时间--------->" + str);
		TradeRequests2.sendQuery(localQueryResult, networkCallback, true);
	}
}
