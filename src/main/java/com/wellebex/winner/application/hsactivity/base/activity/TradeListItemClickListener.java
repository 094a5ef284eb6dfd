/*
 * Adapts AdapterView item clicks to the activity's ListView-based onItemClick, passing position
 * and id unchanged. The cast throws if the listener is set on anything but a ListView.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

final class TradeListItemClickListener implements OnItemClickListener {
	final AbstractTradeListActivity activity;
	
	TradeListItemClickListener(AbstractTradeListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		activity.onItemClick((ListView) listView, view, position, id);
	}
}
