/*
 * Posted by DataMessageHandler to bind the breaker data stored in the activity's requestInfo into
 * the head view.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

final class PositionUpdateRunnable implements Runnable {
	final DataMessageHandler	outer;

	PositionUpdateRunnable( DataMessageHandler dataMessageHandler ){
		this.outer = dataMessageHandler;
	}

	public final void run(){
		this.outer.activity.headView.bindQuote( this.outer.activity.requestInfo );
	}
}
