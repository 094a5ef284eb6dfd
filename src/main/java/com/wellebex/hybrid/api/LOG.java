/*
 * Wraps android.util.Log with a level threshold kept in a static field that the whole process
 * shares.
 */
package com.wellebex.hybrid.api;

import android.util.Log;

/**
 * Debug log of the hybrid layer; messages go to logcat when the level lets them through.
 */
public class LOG {
	public static final int VERBOSE = Log.VERBOSE;
	public static final int DEBUG = Log.DEBUG;
	public static final int ERROR = Log.ERROR;

	/** Lowest level written; ERROR keeps debug output out of logcat. */
	public static int LOGLEVEL = Log.DEBUG;

	public static void setLogLevel(int logLevel) {
		LOGLEVEL = logLevel;
	}

	/**
	 * Example: at the default DEBUG (3) both d and e write; after setLogLevel(ERROR) the check 3
	 * >= 6 fails for d, while e still writes.
	 */
	public static boolean isLoggable(int logLevel) {
		return logLevel >= LOGLEVEL;
	}

	public static void d(String tag, String s) {
		if (isLoggable(DEBUG)) {
			Log.d(tag, s);
		}
	}

	public static void e(String tag, String s) {
		if (isLoggable(ERROR)) {
			Log.e(tag, s);
		}
	}
}
