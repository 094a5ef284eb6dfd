/*
 * Runnable that updates the period tab view from fenshiLayoutView on whatever thread runs it.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class ChartRefreshRunnable implements Runnable {

	final ColligateLandscapeChartView view;

	ChartRefreshRunnable(ColligateLandscapeChartView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.periodTabView.update(view.fenshiLayoutView);
	}

}
