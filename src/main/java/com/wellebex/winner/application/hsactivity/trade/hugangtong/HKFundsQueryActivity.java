package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.trade.request3.ResultSetReader;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 沪港通资金查询界面
 * 
 */
public class HKFundsQueryActivity extends STMoneyActivity {

	/**
	 * Sends the 7767 funds query only while no result is cached; it returns false once the response
	 * exists.
	 */
	@Override
	protected final boolean shouldRefresh() {
		boolean localboolean = true;
		if (this.response != null) {
			localboolean = false;
		} else {
			showProgressDialog();
			currentIndex = 7767;
			TradeRequests2.sendRequest(new ResultSetReader(), responseCallback, true);
		}
		return localboolean;

	}

}
