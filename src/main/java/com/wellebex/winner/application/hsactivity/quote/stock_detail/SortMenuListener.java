/*
 * Forwards each tab selection to the static StockDetailActivity.loadTab with its position and
 * always returns true.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.widget.TabChangeListener;

final class SortMenuListener implements TabChangeListener {
	final StockDetailActivity	activity;

	SortMenuListener( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final boolean onTabSelected( int position ){
		StockDetailActivity.loadTab( this.activity, position );
		return true;
	}
}
