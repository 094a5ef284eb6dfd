/*
 * A Runnable that sets the given view enabled when it runs; it never disables anything, so
 * disabling the view first is up to whoever schedules it.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

final class EnableViewRunnable implements Runnable {
	final WinnerTradeEntrustPage page;
	final View view;
	
	EnableViewRunnable(WinnerTradeEntrustPage page, View view) {
		this.page = page;
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.setEnabled(true);
	}
}
