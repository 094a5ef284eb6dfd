/*
 * On show it queries the margin entrust view's contract list again; on hide it hides that view's
 * need-amount row, whatever amount it held.
 */
package com.wellebex.winner.trade.bus.margin;

import com.wellebex.winner.application.hsactivity.trade.items.ZiChanActionListener;

final class MarginMqhqListener implements ZiChanActionListener {
	final MarginMQHQPage page;

	MarginMqhqListener(MarginMQHQPage marginMQHQPage) {
		this.page = marginMQHQPage;
	}

	@Override
	public final void onShow() {
		this.page.marginEntrustView.queryContracts();
	}

	@Override
	public final void onHide() {
		this.page.marginEntrustView.setNeedAmountVisible(false);
	}
}
