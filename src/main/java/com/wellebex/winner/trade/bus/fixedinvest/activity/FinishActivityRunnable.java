/*
 * Closes the detail activity, reached through the posting CancelSuccessRunnable's handler, two
 * seconds after a successful cancel.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

final class FinishActivityRunnable implements Runnable {

	final CancelSuccessRunnable parent;

	FinishActivityRunnable(CancelSuccessRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.handler.activity.finish();
	}
}
