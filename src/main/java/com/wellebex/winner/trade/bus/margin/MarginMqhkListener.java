/*
 * Reacts to the margin entrust view of a MarginMQHKPage: on show it queries the contract list
 * again, and on hide it reloads the page's bundle arguments.
 */
package com.wellebex.winner.trade.bus.margin;

import com.wellebex.winner.application.hsactivity.trade.items.ZiChanActionListener;

final class MarginMqhkListener implements ZiChanActionListener {
	final MarginMQHKPage page;

	MarginMqhkListener(MarginMQHKPage marginMQHKPage) {
		this.page = marginMQHKPage;
	}

	@Override
	public final void onShow() {
		this.page.marginEntrustView.queryContracts();
	}

	@Override
	public final void onHide() {
		this.page.loadBundleArgs();
	}
}
