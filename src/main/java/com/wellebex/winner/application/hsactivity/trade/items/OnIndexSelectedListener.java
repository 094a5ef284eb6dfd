package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * Reports a selected index to an outside listener.
 */
public interface OnIndexSelectedListener {

	/**
	 * Listener event for outside listener.
	 */
	public void onIndexChanged(int index);
}
