package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import com.wellebex.winner.network.TradeRequests2;

/**
 * The query page is reused with function 7727 and trade buttons turned on. These fields are set
 * after super.onWellebexCreate returns.
 */
public class ZhanQiTiaoZhengActivity extends TDEntrustQueryActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		currentIndex = 7727;
		useTradeButtons = true;
		text = "1-21-11-5";
	}

	@Override
	public final String getExtraInfo() {
		return "操作";
	}

	@Override
	protected final boolean shouldRefresh() {
		// Sends a ledger query on every refresh and reports that a refresh happened.
		TradeRequests2.queryLedger(responseCallback);
		return true;
	}
}
