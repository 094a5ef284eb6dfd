/*
 * Runnable that binds the service list's current adapter; it is posted to show an empty result.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class ServiceListRefresher implements Runnable {
	final ServiceListView listView;

	ServiceListRefresher(ServiceListView target) {
		this.listView = target;
	}

	@Override
	public final void run() {
		this.listView.setTableAdapter(this.listView.adapter);
	}
}
