/*
 * Runnable that, when run, signals completion through the CheckTask's ScanCallback.
 */
package com.d.a.scan;

final class ResultNotifier implements Runnable {
	final CheckTask task;

	ResultNotifier(CheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		final ScanCallback callback = task.callback;
		callback.onComplete();
	}
}
