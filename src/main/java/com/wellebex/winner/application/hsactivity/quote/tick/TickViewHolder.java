/*
 * Caches the three text views of one tick row so that recycled rows skip findViewById.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.widget.TextView;

final class TickViewHolder {
	public TextView timeView;
	public TextView priceView;
	public TextView amountView;
}
