/*
 * Runnable that binds the insurance list's current listAdapter to its table when posted.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class InsuranceListRefresher implements Runnable {
	final InsuranceListView listView;

	InsuranceListRefresher(InsuranceListView target) {
		this.listView = target;
	}

	@Override
	public final void run() {
		this.listView.setTableAdapter(this.listView.listAdapter);
	}
}
