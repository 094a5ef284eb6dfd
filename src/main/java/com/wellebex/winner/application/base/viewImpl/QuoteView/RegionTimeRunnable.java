/*
 * Runnable that calls scheduleRefresh on its RegionView with the view's current calendar time each
 * time it runs.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

final class RegionTimeRunnable implements Runnable {

	final RegionView regionView;
	
	RegionTimeRunnable(RegionView view) {
		regionView = view;
	}
	
	@Override
	public final void run() {
		regionView.scheduleRefresh(regionView.calendar.getTime());
	}

}
