/*
 * Posted by showLoading; it posts ShowLoadingDialogTask in turn, so dialog 0 opens one handler
 * turn later.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

final class DelayedLoadingTask implements Runnable {
	final HsMainActivity activity;

	DelayedLoadingTask(HsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.handler.post(new ShowLoadingDialogTask(this));
	}
}
