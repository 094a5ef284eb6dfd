/*
 * Selection listener that MarginXQHQPage.initViews installs: onShow queries contracts again, and
 * onHide hides the need-amount row that handleMessage may have shown.
 */
package com.wellebex.winner.trade.bus.margin;

import com.wellebex.winner.application.hsactivity.trade.items.ZiChanActionListener;

final class MarginXqhqListener implements ZiChanActionListener {
	final MarginXQHQPage page;

	MarginXqhqListener(MarginXQHQPage marginXQHQPage) {
		this.page = marginXQHQPage;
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
