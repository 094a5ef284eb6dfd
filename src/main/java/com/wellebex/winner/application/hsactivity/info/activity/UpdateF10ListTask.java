/*
 * Runnable that passes the given untyped list to the F10 scroll host through setServices.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import java.util.ArrayList;

final class UpdateF10ListTask implements Runnable {
	final NewF10QuoteActivity activity;
	final ArrayList list;

	UpdateF10ListTask(NewF10QuoteActivity activity, ArrayList list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		activity.f10ScrollHost.setServices(list);
	}
}
