/*
 * Handles clicks on CompleteCalendarListView rows by starting IPOStockDetailActivity with that
 * row's JSON entry under the "detail" extra. Clicks on single columns do nothing.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Intent;

import com.wellebex.winner.trade.bus.ipo.activity.IPOStockDetailActivity;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class OpenDetailListener implements ItemEventListener {
	final CompleteCalendarListView listView;

	OpenDetailListener(CompleteCalendarListView listView) {
		this.listView = listView;
	}

	@Override
	public void onRowClick(int row) {

		Intent intent = new Intent(listView.getContext(),
				IPOStockDetailActivity.class);

		try {
			// The row number is used directly as the dataArray index. An out-of-range row or a
			// null dataArray is caught and printed, and then no activity starts.
			intent.putExtra("detail", listView.dataArray.getJSONObject(row));

			listView.getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSubItemClick(int row, int col) {

	}

}
