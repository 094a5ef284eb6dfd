/*
 * Appends timestamped entries to log.txt in a "tzyj" folder on external storage through one stream
 * opened in append mode when the class loads. Every info and warn overload funnels into write,
 * which keeps an entry only when logLevel equals LOG_WRITE; the level argument itself is never
 * written. logLevel starts at 0, so with that value the static block opens no file and write
 * returns at once.
 */
package com.wellebex.winner.helper;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {
    private static final int LOG_PRINT = 1;
    private static final int LOG_WRITE = 2;

    private static int logLevel = 0;

    private static String dateFormat = "yyyy-MM-dd HH:mm:ss";

    private static String logDir;
    private static File logFile;
    private static FileOutputStream logStream;

    static
    {
        // The stream is opened only here, at class load. Changing logLevel afterwards opens
        // nothing, and write then returns early on the null stream.
        if (logLevel == LOG_WRITE) {
            String sdcardState = Environment.getExternalStorageState();
            if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            } else {
                logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tzyj/";

                File logFileDir = new File(logDir);
                if (!logFileDir.exists()) {
                    logFileDir.mkdirs();
                }

                logFile = new File(new File(logDir), "log.txt");

                try {
                    // Opening in append mode keeps earlier entries; if opening fails, logStream
                    // stays null and every later write is skipped.
                    logStream = new FileOutputStream(logFile, true);
                } catch (FileNotFoundException e) {
                }
            }
        }
    }

    public static void info(Class clazz, String log)
    {
        write(clazz.getName(), log, Log.INFO);
    }

    public static void info(String tag, String log)
    {
        write(tag, log, Log.INFO);
    }

    public static void info(String log)
    {
        // The Log class name serves as the tag when the caller gives none.
        write(Log.class.getName(), log, Log.INFO);
    }

    public static void warn(String tag, String log)
    {
        write(tag, log, Log.WARN);
    }

    public static void warn(String log)
    {
        write(Log.class.getName(), log, Log.WARN);
    }

    private static void write(String tag, String log, int level)
    {
        switch (logLevel) {
            case LOG_WRITE:
                break;
            case LOG_PRINT:
                return;
            default:
                return;
        }

        Date date = new java.util.Date();
        // A new formatter is built per call with the default locale, giving timestamps like the
        // dateFormat pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String timeStamp = sdf.format(date);

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (logStream == null)
                return;

            try {
                logStream.write(timeStamp.getBytes());
                // As the code stands, a non-null tag is written as the simple name of Log and a
                // null tag as an empty string.
                if (tag != null)
                    tag = Log.class.getSimpleName();
                else
                    tag = "";
                // Entry layout: timestamp, four spaces, tag, CRLF, then the message and CRLF. The
                // flush after each entry pushes it to the file at once.
                logStream.write(("    " + tag + "\r\n").getBytes());
                logStream.write(log.getBytes());
                logStream.write("\r\n".getBytes());
                logStream.flush();
            } catch (IOException e) {
            }
        }
    }
}
