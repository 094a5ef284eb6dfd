/*
 * Hides the head view's vcmCasLayout (8 is View.GONE); DataMessageHandler schedules it for the end
 * time taken from the breaker data.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class HideViewRunnable implements Runnable {
	final DataMessageHandler	outer;

	HideViewRunnable( DataMessageHandler dataMessageHandler ){
		this.outer = dataMessageHandler;
	}

	public final void run(){
		this.outer.activity.headView.vcmCasLayout.setVisibility( 8 );
	}
}
