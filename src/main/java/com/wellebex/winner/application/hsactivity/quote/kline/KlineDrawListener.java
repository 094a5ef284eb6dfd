/*
 * Selection callback that requests a page around the selected index only while needsRefresh is
 * set, passing 240 in full-screen mode and 90 otherwise.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import com.wellebex.winner.application.hsactivity.base.listener.SelectionListener;

final class KlineDrawListener implements SelectionListener {
	final KlineViewMain mainView;

	KlineDrawListener(final KlineViewMain mainView) {
		this.mainView = mainView;
	}

	public final void onSelected(final int index) {
		if (mainView.needsRefresh) {
			if (mainView.fullScreen) {
				KlineViewMain.requestPage(mainView, index, (short) 240);
			} else {
				KlineViewMain.requestPage(mainView, index, (short) 90);
			}
		}
	}
}
