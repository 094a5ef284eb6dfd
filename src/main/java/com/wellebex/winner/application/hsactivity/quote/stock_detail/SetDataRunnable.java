/*
 * Posted by DataMessageHandler when the code table has rows, binding the activity's bondRequest
 * into the head view.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class SetDataRunnable implements Runnable {
	final DataMessageHandler	outer;

	SetDataRunnable( DataMessageHandler dataMessageHandler ){
		this.outer = dataMessageHandler;
	}

	public final void run(){
		outer.activity.headView.bindIndexQuote( this.outer.activity.bondRequest );
	}
}
