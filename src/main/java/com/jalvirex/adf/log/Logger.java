/*
 * Static logging facade over android.util.Log and an optional file stream. Class initialization
 * reads LOG_OUTPUT and LOG_LEVEL from the logger section of ConfigStore, so that section must be
 * loaded before Logger is first touched; setOutputType and setLogLevel can change both later. The
 * output type chooses console, file, both or neither. A type matching none of the four constants,
 * such as the empty string ConfigStore returns for a missing key, writes nothing. The level does
 * not filter messages; it picks which Log priority every console message uses.
 */
package com.jalvirex.adf.log;

import android.util.Log;

import com.jalvirex.adf.tools.ConfigStore;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Logger {
	
	public final static String TAG = "JALVIREX.LOGGER";
	
	public final static String LOG_CONSOLE = "LOG.CONSOLE";

	public final static String LOG_FILE = "LOG.FILE";

	public final static String LOG_CLOSE = "LOG.CLOSE";

	public final static String LOG_ALL = "LOG.ALL";

	private final static HashMap<String, Integer> levelMsp = new HashMap<String, Integer>();

	private static String outputType = "";

	private static LoggerLevel logLevel = LoggerLevel.DEBUG;

	private static FileOutputStream output = null;

	static {
		outputType = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
		String level = ConfigStore.getConfigValue("logger","LOG_LEVEL");
		// The value is upper-cased before valueOf, so it must name a LoggerLevel constant in any
		// letter case; an empty value keeps DEBUG.
		if (level != null && level.length() > 0) {
			logLevel = LoggerLevel.valueOf(level.toUpperCase());
		}
	}

	private Logger() {

	}

	/**
	 * @param outputStream
	 *            日志文件的输出流
	 */
	public static void initOutputStream(FileOutputStream outputStream) {
		output = outputStream;
	}

	/**
	 * 动态设置日志输出级别
	 * 
	 * @param level
	 *            日志级别
	 */
	public static void setLogLevel(LoggerLevel level) {
		Logger.logLevel = level;
	}

	/**
	 * 动态设置日志输出类型
	 * 
	 * @param type
	 *            类型
	 */
	public static void setOutputType(String type) {
		Logger.outputType = type;
	}

	private static boolean isAll() {
		return Logger.outputType.equalsIgnoreCase(Logger.LOG_ALL);
	}

	private static boolean isControl() {
		return Logger.outputType.equalsIgnoreCase(Logger.LOG_CONSOLE);
	}

	private static boolean isFile() {
		return Logger.outputType.equalsIgnoreCase(Logger.LOG_FILE);
	}

	private static boolean isClose() {
		return Logger.outputType.equalsIgnoreCase(Logger.LOG_CLOSE);
	}

	public static void info(String msg) {
		Logger.info(null, msg, null);
	}

	public static void info(Class clazz, String msg) {
		Logger.info(clazz, msg, null);
	}

	/**
	 * @param obj
	 *            所要输出的对象，一般是Exception
	 */
	public static void info(Class clazz, String msg, Throwable obj) {
		if (Logger.isClose()) {
			return;
		}
		// Each line reads class name, '@', then the message; a null class leaves just '@' and the
		// message.
		String str_class = clazz == null ? "" : clazz.getName();
		if (Logger.isControl() || Logger.isAll()) {
			Logger.writerConsole(str_class + '@' + msg, obj);
		}
		// The file branch also needs a stream set through initOutputStream.
		if ((Logger.isFile() || Logger.isAll()) && output != null) {
			Logger.writerLog(str_class + '@' + msg, obj);
		}
	}

	private static void writerConsole(String msg, Throwable obj) {
		switch (logLevel) {
			case INFO:
				Log.i(TAG,msg, obj);
				break;
			case DEBUG:
				Log.d(TAG, msg, obj);
				break;
			case ERROR:
				Log.e(TAG, msg, obj);
				break;
			case WARN:
				Log.w(TAG, msg, obj);
			default:
				break;
		}
	}

	private static void writerLog(String msg, Throwable obj) {
		StringBuilder sb = new StringBuilder(512);
		// Builds "[date time] class@msg", then the stack trace (which Log.getStackTraceString
		// leaves empty for a null throwable), then CRLF; write failures are dropped silently.
		sb.append("[").append(parseDateTimeToString(new Date(), true)).append(
				"] ").append(msg).append(Log.getStackTraceString(obj)).append(
				"\r\n");
		try {
			output.write(sb.toString().getBytes("UTF-8"));
			output.flush();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public static void close() {
		try {
			output.close();
			// Cleared only after a successful close, so later file writes are skipped until
			// initOutputStream supplies a new stream.
			output = null;
		} catch (IOException e) {

		}
	}

	private static String parseDateTimeToString(Date date, boolean isType) {
		String strDateTime = "";
		SimpleDateFormat sdtf = null;
		if (isType) {
			sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else {
			sdtf = new SimpleDateFormat("yyyy-MM-dd");
		}
		strDateTime = sdtf.format(date);
		return strDateTime;
	}
}
