/*
 * Runnable bound to a CheckTask; its run reads the task's callback and selects the NO_UPDATE
 * result.
 */
package com.d.a.scan;

final class NoUpdateNotifier implements Runnable {
	final CheckTask task;

	NoUpdateNotifier(CheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		final ScanCallback callback = task.callback;
		ScanResult result = ScanResult.NO_UPDATE;
	}

}
