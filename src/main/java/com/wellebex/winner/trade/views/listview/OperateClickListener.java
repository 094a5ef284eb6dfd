/*
 * Handles taps on a row's operate button. It splits the tag (row * 10 + index) into row and index
 * and passes both to the adapter's item listener when one is set.
 */
package com.wellebex.winner.trade.views.listview;

import android.view.View;

final class OperateClickListener implements View.OnClickListener {
	final TitleListAdapter adapter;

	OperateClickListener(TitleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		int p1 = position / 10, p2 = position % 10;
		TitleListItem item = adapter.items.get(p1);
		if (adapter.itemListener != null) {
			adapter.itemListener.onSubItemClick(p1, p2);
		}
	}
}
