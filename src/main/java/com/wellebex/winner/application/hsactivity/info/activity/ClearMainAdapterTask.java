/*
 * Runnable that sets the main activity's list adapter to null so the list shows no rows.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ClearMainAdapterTask implements Runnable {
	final InfoServiceMainActivity activity;

	ClearMainAdapterTask(InfoServiceMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(null);
	}
}
