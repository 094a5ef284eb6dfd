/*
 * Applies one pushed quote to the single-page list. A push for a stock that containsPushedStock
 * does not find in the activity is dropped; otherwise the adapter takes the update and redraws.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.protocol.packet.MainPushDataBase;

final class SinglePageDataRunnable implements Runnable {
	final AbstractSinglePageHListActivity activity;
	final MainPushDataBase item;
	
	SinglePageDataRunnable(AbstractSinglePageHListActivity parent, MainPushDataBase data) {
		activity = parent;
		item = data;
	}
	
	@Override
	public void run() {
		if (!AbstractSinglePageHListActivity.containsPushedStock(activity, item)) {
			return;
		}
		activity.adapter.updatePushData(item);
		activity.adapter.notifyDataSetChanged();
	}

}
