/*
 * Runnable for the UI thread that installs an ExpandInfoTitleBinder on the serials activity's
 * pageListView, reached through the handler that created it.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;

final class SetExpandAdapterTask implements Runnable {
	final SerialsHandler serialsHandler;
	final ExpandInfoTitleBinder binder;

	SetExpandAdapterTask(SerialsHandler handler, ExpandInfoTitleBinder adapter) {
		this.serialsHandler = handler;
		this.binder = adapter;
	}

	@Override
	public final void run() {
		serialsHandler.activity.pageListView.setAdapter(binder);
	}
}
