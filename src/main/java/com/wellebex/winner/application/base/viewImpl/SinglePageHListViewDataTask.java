/*
 * Runnable for a pushed quote packet. It unregisters the current sort request from NetworkManager.
 * If matchesQuotes accepts the packet for this view, it merges the packet into the adapter and
 * redraws the rows.
 */
package com.wellebex.winner.application.base.viewImpl;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.network.NetworkManager;

/**
 * 功能描述：刷新行情
 */
final class SinglePageHListViewDataTask implements Runnable {
	SinglePageHListViewDataTask(AbstractSinglePageHListView hListView,
			MainPushDataBase request) {
		this.hListView = hListView;
		this.request = request;
	}

	@Override
	public final void run() {
		NetworkManager.removeObserver(hListView.sortRequest);
		if (AbstractSinglePageHListView.matchesQuotes(hListView, request)) {
			Integer.valueOf(hListView.columnIds[hListView.titleColumn]);
			hListView.adapter.updatePushData(request);
			hListView.adapter.notifyDataSetChanged();
		}
	}

	final AbstractSinglePageHListView hListView;
	final MainPushDataBase request;
}
