/*
 * Runnable that ScanTask posts for each package with status 1, carrying its AppInfo and the
 * running infected count.
 */
package com.d.a.scan;

final class VirusFoundNotifier implements Runnable {
	final ScanTask task;
	private AppInfo appInfo;
	private int count;

	public VirusFoundNotifier(ScanTask task, AppInfo appInfo, int count) {
		this.task = task;
		this.appInfo = appInfo;
		this.count = count;
	}

	@Override
	public final void run() {
		final ScanListener listener = task.listener;
	}

}
