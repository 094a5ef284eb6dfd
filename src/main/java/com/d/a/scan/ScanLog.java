/*
 * Log entry points gated by the enabled flag. When enabled, each builds a message made of the tag
 * and, depending on mode, the simple name of the calling class and method. The caller is found by
 * walking the current thread's stack trace past ScanLog's own frames.
 */
package com.d.a.scan;

class ScanLog {

	private static LogMode mode = LogMode.AppNameWithClass;

	private static boolean enabled = true;

	private static String tag = "TMMS";

	public static void logInfo() {
		// When enabled is false, no stack trace is taken at all.
		if (enabled) {
			buildMessage();
		}
	}

	public static void logWarn() {
		if (enabled) {
			buildMessage();
		}
	}

	public static void logError() {
		if (enabled) {
			buildMessage();
		}
	}

	public static void logDebug() {
		if (enabled) {
			buildMessage();
		}
	}

	public static void logVerbose() {
		if (enabled) {
			buildMessage();
		}
	}

	private static String buildMessage() {
		switch (mode) {
		case AppNameWithClass: {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			// With fewer than four frames the trace cannot reach past ScanLog's own frames, so the
			// bare tag is returned.
			if (traces != null && traces.length >= 4) {
				String[] caller = ScanLog.findCaller(traces);
				return tag + "-" + caller[0];
			}
			break;
		}

		case AppNameWithMethod: {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces != null && traces.length >= 4) {
				String[] caller = ScanLog.findCaller(traces);
				// For a call from ScanTask.scanPackages, this gives the tag followed by
				// -ScanTask:scanPackages.
				return tag + "-" + caller[0] + ":" + caller[1];
			}
			break;
		}

		// AppName, and any other mode, falls through to return the bare tag.
		case AppName: {

		}

		default: {

		}
		}

		return tag;
	}

	private static String[] findCaller(StackTraceElement[] traces) {
		String[] caller = { "Unknown", "Unknown" };

		// Frames above the first ScanLog frame belong to the stack-trace machinery and are
		// skipped. After that frame, the first non-ScanLog frame is the caller.
		boolean foundCurrentClass = false;

		for (StackTraceElement e : traces) {
			String className = e.getClassName();
			if (!foundCurrentClass) {
				if (className.equals(ScanLog.class.getName())) {
					foundCurrentClass = true;
				}
			} else {
				if (!className.equals(ScanLog.class.getName())) {
					// Only the part after the last dot is kept, so com.d.a.scan.ScanTask becomes
					// ScanTask; a nested class keeps its $ suffix.
					String[] split = className.split("\\.");
					caller[0] = split[split.length - 1];
					caller[1] = e.getMethodName();
					return caller;
				}
			}
		}

		// When no such frame exists, both entries stay Unknown.
		return caller;
	}

}
