/*
 * Timer task that, on the timer's thread, calls StockDetailActivity.onMinuteTick for the activity
 * it was built with.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import java.util.TimerTask;

final class AutoRefreshTask extends TimerTask {
	final StockDetailActivity	activity;

	AutoRefreshTask( StockDetailActivity activity ){
		this.activity = activity;
	}

	public final void run(){
		StockDetailActivity.onMinuteTick( this.activity );
	}
}
