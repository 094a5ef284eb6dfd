/*
 * Runnable that ScanTask posts to its handler after each package is checked. It delivers that
 * package's AppInfo, its 1-based position and the package total to the task's listener, on the
 * handler's thread.
 */
package com.d.a.scan;

final class AppScannedNotifier implements Runnable {
	final ScanTask task;
	AppInfo appInfo;
	int index;
	int total;

	AppScannedNotifier(ScanTask task, AppInfo appInfo, int index,
                       int total) {
		this.task = task;
		this.appInfo = appInfo;
		this.index = index;
		this.total = total;
	}

	@Override
	public final void run() {
		final ScanListener listener = task.listener;
		listener.onAppScanned(appInfo, index, total);
	}

}
