/*
 * Sends clicks on rows and their menu buttons back to the adapter by reading the integer tag that
 * getView set. A row with menu actions toggles its selection, and a row without one reports
 * onRowClick.
 */
package com.wellebex.winner.trade.views.listview;

import android.view.View;

import com.wellebex.winner.trades.R;

final class ItemClickListener implements View.OnClickListener {
	final TitleListAdapter adapter;

	ItemClickListener(TitleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (v.getId() == R.id.title_list_items) {
			if (adapter.items.get(position).getMenuItems() != null) {
				adapter.toggleSelect(position);
			} else {
				if (adapter.itemListener != null)
					adapter.itemListener.onRowClick(position);
			}
		} else {
			// Menu buttons are tagged row * 10 + index, so the tag 31 gives row p1 = 3 and button
			// p2 = 1.
			int p1 = position / 10, p2 = position % 10;
			TitleListItem item = adapter.items.get(p1);
			if (adapter.itemListener != null) {
				ItemEventListener listener = adapter.itemListener;
				item.getMenuItems().get(p2);
				listener.onSubItemClick(p1, p2);
			}
		}
	}
}
