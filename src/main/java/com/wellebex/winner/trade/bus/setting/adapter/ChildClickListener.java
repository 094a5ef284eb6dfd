/*
 * Passes the TradeMenuItem tagged on a tapped child icon to the adapter's OnItemAddedListener, but
 * only while edit mode is on and a listener is set.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.view.View;

import com.wellebex.winner.tradeaccount.TradeMenuItem;

final class ChildClickListener implements View.OnClickListener {

	final ExpandableTradeAdapter adapter;

	ChildClickListener(ExpandableTradeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null && adapter.editMode) {
			adapter.listener.onChildClick((TradeMenuItem) v.getTag());
		}
	}
}
