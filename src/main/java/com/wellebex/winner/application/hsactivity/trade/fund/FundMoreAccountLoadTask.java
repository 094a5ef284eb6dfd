package com.wellebex.winner.application.hsactivity.trade.fund;

/**
 * Shows the current response on the UI thread.
 */
final class FundMoreAccountLoadTask implements Runnable {

	final FundMoreAccountActivity activity;

	FundMoreAccountLoadTask(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showQueryResult(activity.response);
	}

}
