/*
 * Writes the activity's lastUpdateText into timeText, as UpdatePriceRunnable does; like any view
 * update it has to run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class ShowStatusRunnable implements Runnable {
	final StockDetailActivity	activity;

	ShowStatusRunnable( StockDetailActivity activity ){
		this.activity = activity;
	}

	public final void run(){
		this.activity.timeText.setText( this.activity.lastUpdateText );
	}
}
