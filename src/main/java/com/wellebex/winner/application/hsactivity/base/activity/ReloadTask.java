/*
 * Runnable that repeats the activity's quote request, leaving its paging and sort fields as they
 * are.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * @说明：重新加载数据
 */
final class ReloadTask implements Runnable {

	final AbstractBaseHListActivity activity;
	
	ReloadTask(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.requestQuoteData();
	}
}
