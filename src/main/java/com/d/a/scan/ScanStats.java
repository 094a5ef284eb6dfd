/*
 * Final counters filled by ScanTask: scanned holds the package total, processed the packages
 * handled, and infected those with status 1.
 */
package com.d.a.scan;

public final class ScanStats {
	public int scanned;
	public int processed;
	public int infected;

	ScanStats() {
	}
}
