/*
 * Runnable for the UI thread that installs a ColligateInfoPlainBinder on the serials activity's
 * pageListView, reached through the handler that built it.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;

final class SetColligateAdapterTask implements Runnable {
	final SerialsHandler serialsHandler;
	final ColligateInfoPlainBinder binder;

	SetColligateAdapterTask(SerialsHandler handler,
			ColligateInfoPlainBinder adapter) {
		this.serialsHandler = handler;
		this.binder = adapter;
	}

	@Override
	public final void run() {
		serialsHandler.activity.pageListView.setAdapter(binder);
	}
}
