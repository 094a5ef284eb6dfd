/*
 * Creates on first use a per-package directory under the external storage root and an empty log
 * file named after the current day. This work runs once, in the private constructor of a lazily
 * built singleton. If no Android Context can be had from ConnectionManager, nothing is created and
 * the static path fields stay null.
 */
package com.wellebex.logging;

import android.content.Context;
import android.os.Environment;

import com.wellebex.net.connection.ConnectionManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日志管理器<br>
 * 负责创建日志目录和当天的日志文件
 * 
 */
public final class LogFileManager {

	private static LogFileManager instance;

	private static String logDirPath = null;
	private static String packageName = null;
	private static String logFileName = null;

	private static Context context;

	public static LogFileManager getInstance() {
		// The instance is built on the first call only, so the file name keeps the day of that
		// call for the rest of the process.
		if (null == instance)
			instance = new LogFileManager();
		return instance;
	}

	private LogFileManager() {
		if (null == context)
			context = ConnectionManager.getInstance().getContext();
		if (null != context) {
			packageName = context.getPackageName();// 包名
			logDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();// 存储卡根目录
			logDirPath = logDirPath + File.separator + packageName;// 存储卡目录/包名目录

			File file = new File(logDirPath);
			if (!file.exists())
				file.mkdirs();

			// 按日期生成日志文件名
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			String logFileNameTmp = format.format(Calendar.getInstance()
					.getTime());
			// Gives names of the form log-yyyy-MM-dd.txt, matching the pattern above.
			logFileName = "log-" + logFileNameTmp + ".txt";

			File file1 = new File(logDirPath + File.separator +logFileName);
			try {
				if(!file1.exists()){
					file1.createNewFile();					
				}
			} catch (IOException e) {
				// A creation failure is only printed, and the manager is still constructed.
				e.printStackTrace();
			}

		}
	}

}
