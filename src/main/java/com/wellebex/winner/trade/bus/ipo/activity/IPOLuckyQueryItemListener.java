/*
 * Opens a detail dialog for a tapped row of the activity's dataSet. The dialog is created once,
 * kept in activity.fieldCallback and reused on later taps; sub-item clicks do nothing.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class IPOLuckyQueryItemListener implements ItemEventListener {
	final IPOLuckyQueryActivity activity;

	IPOLuckyQueryItemListener(IPOLuckyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubItemClick(int row, int col) {
	}

	@Override
	public final void onRowClick(int row) {
		if (activity.fieldCallback == null) {
			activity.fieldCallback = new StockDetailDialog(activity);
		}

		activity.fieldCallback.setTitleText("详情");
		// row indexes dataSet, so dataSet must already be loaded when a row is tapped.
		activity.fieldCallback.showDetail((QueryResult) activity.dataSet, row);
		activity.fieldCallback.show();
	}
}
