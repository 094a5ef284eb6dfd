/*
 * Pins a row to the top. After moveToTop it gives the entry now at the tapped index a type one
 * lower than the first entry's, re-sorts with onSortClicked(0, true) and reloads the page.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class TopClickListener implements View.OnClickListener {

	final StockListAdapter adapter;
	final int position;

	TopClickListener(StockListAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	public final void onClick(View view) {
        if (adapter.view.talkingDataSetting.equals("1"))
            TCAgent.onEvent(view.getContext(), "100114", "置顶");
		adapter.view.moveToTop(position);
		final int type = adapter.view.stockPositions.get(0).getType() - 1;
		adapter.view.stockPositions.get(position).setType(type);
		adapter.view.onSortClicked(0, true);
		adapter.view.refreshData();
	}
}
