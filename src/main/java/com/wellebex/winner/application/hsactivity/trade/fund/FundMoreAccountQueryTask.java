/*
 * Defers a call to the activity's shouldRefresh until this Runnable is run, for instance when it
 * is posted to a handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundMoreAccountQueryTask implements Runnable {

	final FundMoreAccountActivity activity;

	FundMoreAccountQueryTask(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.shouldRefresh();
	}

}
