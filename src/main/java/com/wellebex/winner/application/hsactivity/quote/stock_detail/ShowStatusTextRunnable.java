/*
 * Writes the activity's updateTimeText into statusText, the same restore ScrollStateListener does
 * when the page scrolls back up.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class ShowStatusTextRunnable implements Runnable {
	final StockDetailActivity	activity;

	ShowStatusTextRunnable( StockDetailActivity activity ){
		this.activity = activity;
	}

	public final void run(){
		this.activity.statusText.setText( this.activity.updateTimeText );
	}
}
