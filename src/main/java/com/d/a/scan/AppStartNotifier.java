/*
 * Runnable that ScanTask posts to its handler just before each package is checked, carrying that
 * package's name and label.
 */
package com.d.a.scan;

final class AppStartNotifier implements Runnable {
	final ScanTask task;
	private String packageName;
	private String label;

	AppStartNotifier(ScanTask task, String packageName, String label) {
		this.task = task;
		this.packageName = packageName;
		this.label = label;
	}

	@Override
	public final void run() {
		final ScanListener listener = task.listener;
	}

}
