/*
 * Runnable that sets the shared title bar text to the value of exitView.updateTitle() each time it
 * runs.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import com.wellebex.winner.application.menu.navigation.TitleBarManager;

final class ExitMarketRefreshRunnable implements Runnable {

	final ExitMarketStockView exitView;

	ExitMarketRefreshRunnable(ExitMarketStockView view) {
		exitView = view;
	}

	@Override
	public final void run() {
		TitleBarManager.getInstance().setTitle(exitView.updateTitle());
	}

}
