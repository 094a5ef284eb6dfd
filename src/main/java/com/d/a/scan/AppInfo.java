/*
 * Carries one package's name, label and engine status from ScanTask to the listener; ScanTask
 * counts status 1 as infected.
 */
package com.d.a.scan;

public final class AppInfo {
	public String packageName;
	public String label;
	public int status;

	AppInfo(String packageName, String label) {
		this.packageName = packageName;
		this.label = label;
	}
}
