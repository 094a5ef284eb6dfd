/*
 * Captures a QueryResult at construction and, when run, passes it to the FundFenhongActivity's
 * fundQueryList through setQueryData, so the result can be handed over later, for example through
 * runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class FundFenhongUpdateTask implements Runnable {

	final FundFenhongActivity fundActivity;

	final QueryResult fundInfo;

	FundFenhongUpdateTask(FundFenhongActivity fundActivity, QueryResult fundInfo) {
		this.fundActivity = fundActivity;
		this.fundInfo = fundInfo;
	}

	@Override
	public final void run() {
		fundActivity.fundQueryList.setQueryData(fundInfo);
	}

}
