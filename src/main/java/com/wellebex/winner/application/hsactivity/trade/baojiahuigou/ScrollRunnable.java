/*
 * Scrolls the activity's list vertically by the stored offset; a negative offset scrolls up.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

final class ScrollRunnable implements Runnable {
	final ScrollHandler handler;
	final int position;

	ScrollRunnable(ScrollHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public final void run() {
		this.handler.activity.listView.scrollBy(0, this.position);
	}
}
