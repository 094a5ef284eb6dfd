/*
 * Runnable that tells the view's adapter its data changed, so the list redraws from current data.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

final class HkSzNotifyRunnable implements Runnable {

	private final HkSzMainBordView view;
	
	HkSzNotifyRunnable(HkSzMainBordView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.adapter.notifyDataSetChanged();
	}

}
