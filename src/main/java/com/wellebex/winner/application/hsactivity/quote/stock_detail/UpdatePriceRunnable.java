/*
 * Sets the activity's timeText to lastUpdateText, the same as ShowStatusRunnable, and is meant to
 * run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class UpdatePriceRunnable implements Runnable {
	final StockDetailActivity	activity;

	UpdatePriceRunnable( StockDetailActivity activity ){
		this.activity = activity;
	}

	public final void run(){
		this.activity.timeText.setText( this.activity.lastUpdateText );
	}
}
