/*
 * Installs the owning view's freshly built group adapter in the expandable view;
 * MarketCheckedListener posts it to the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

final class ExpandViewRefreshRunnable implements Runnable {

	final MarketCheckedListener view;

	ExpandViewRefreshRunnable(MarketCheckedListener marketCheckedListener) {
		view=marketCheckedListener;
	}

	@Override
	public final void run() {
		view.view.expandView.setExpandAdapter(view.view.groupAdapter);
	}
	
}
