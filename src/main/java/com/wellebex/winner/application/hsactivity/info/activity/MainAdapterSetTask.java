/*
 * Runnable that installs an InfoServiceAdapter on the main activity's list view, replacing its
 * adapter; as a view change it must run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;

final class MainAdapterSetTask implements Runnable {
	final InfoServiceMainActivity activity;
	final InfoServiceAdapter adapter;

	MainAdapterSetTask(InfoServiceMainActivity activity, InfoServiceAdapter adapter) {
		super();
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(adapter);
	}
}
