/*
 * Second step of the delayed loading: shows dialog 0, the progress dialog built in onCreateDialog.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

final class ShowLoadingDialogTask implements Runnable {
	final DelayedLoadingTask task;

	ShowLoadingDialogTask(DelayedLoadingTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.showDialog(0);
	}
}
