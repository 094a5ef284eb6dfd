package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * @bief 成交查询 2-8-6
 */
public class FuturesChengJiaoActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);

		text = "2-8-6"; // 文本值
		super.onWellebexCreate(icicle);
		// 1506 is set after super.onWellebexCreate, so the value wins over whatever the parent
		// assigns.
		currentIndex = 1506;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.queryFuturesDeals(responseCallback);
		return true;
	}
}
