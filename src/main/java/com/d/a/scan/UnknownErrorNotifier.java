/*
 * Runnable bound to a CheckTask; its run reads the task's callback and selects the ERR_UNKNOWN
 * result.
 */
package com.d.a.scan;

final class UnknownErrorNotifier implements Runnable {
	final CheckTask task;

	UnknownErrorNotifier(CheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		final ScanCallback callback = task.callback;
		ScanResult result = ScanResult.ERR_UNKNOWN;
	}

}
