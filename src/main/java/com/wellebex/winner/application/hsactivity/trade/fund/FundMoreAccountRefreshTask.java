package com.wellebex.winner.application.hsactivity.trade.fund;

/**
 * Redraws the list from the current response on the UI thread.
 */
final class FundMoreAccountRefreshTask implements Runnable {

	final FundMoreAccountActivity activity;

	FundMoreAccountRefreshTask(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showQueryResult(activity.response);
	}

}
