/*
 * Every call writes the message to logcat. Once init has set a file, the same line is also
 * appended to that file with a timestamp, and each call opens and closes its own writer.
 */
package com.torvora.app.sjkh.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log of the account-opening module: each line goes to logcat and, once a directory is set,
 * is appended with its time to sjkh_log.txt there.
 */
public class WriteLogFile {

	private static final String TAG = "sjkh";
	private static File logFile;

	/** Puts the log file in the app's private files directory. */
	public static void init(Context context) {
		logFile = new File(context.getFilesDir(), "sjkh_log.txt");
	}

	/**
	 * The method is static and synchronized, so calls from several threads append whole lines one
	 * after another instead of overlapping in the file.
	 */
	public static synchronized void witeLog(String msg) {
		Log.d(TAG, msg);
		if (logFile == null) {
			return;
		}
		FileWriter writer = null;
		try {
			// The true flag opens the file for appending, so it keeps growing across calls and
			// launches. A failed write is only printed, and the message is still in logcat.
			writer = new FileWriter(logFile, true);
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
