/*
 * Posted to the UI thread after a confirmed delete. It tells the page's list adapter that the data
 * changed so rows rebind, then dismisses the popup through PopupHelper.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import com.wellebex.winner.helper.PopupHelper;

final class RefreshRunnable implements Runnable {

	final ConfirmDeleteListener confirmListener;

	RefreshRunnable(ConfirmDeleteListener confirmdeletelistener) {
		confirmListener = confirmdeletelistener;
	}

	public final void run() {
		confirmListener.deleteListener.adapter.view.adapter.notifyDataSetChanged();
		PopupHelper.dismissPopup();
	}
}
