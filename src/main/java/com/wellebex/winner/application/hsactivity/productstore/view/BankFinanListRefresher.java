/*
 * Runnable that binds the bank finance list's current financeAdapter to its table when posted.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class BankFinanListRefresher implements Runnable {
	final BankFinanListView listView;

	BankFinanListRefresher(BankFinanListView target) {
		this.listView = target;
	}

	@Override
	public final void run() {
		this.listView.setTableAdapter(this.listView.financeAdapter);
	}
}
