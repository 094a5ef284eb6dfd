/*
 * Callback pair for stepping a position up or down by a short delta.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

public interface ScrollStepListener {
	public void onIncrease(short delta);

	public void onDecrease(short delta);
}
