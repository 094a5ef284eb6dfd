/*
 * Runnable that installs an InfoServiceAdapter on InfoServiceListActivity's listView; both are
 * fixed at construction and the change happens when it runs.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;

final class SetServiceAdapterTask implements Runnable {
	final InfoServiceListActivity activity;
	final InfoServiceAdapter adapter;

	SetServiceAdapterTask(InfoServiceListActivity activity,
			InfoServiceAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(adapter);
	}
}
