/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no public
 * registry serves. Only the members the app calls. It sends nothing anywhere: events and page
 * views are written to the Android log when LOG_ON is set.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {

    private static final String TAG = "TCAgent";

    /** Writes every recorded event to the log. */
    public static boolean LOG_ON = false;

    private static boolean reportUncaughtExceptions = false;

    private TCAgent() {
    }

    public static synchronized void init(Context context) {
        ab.mContext = context.getApplicationContext();
        log("init " + context.getPackageName());
        if (reportUncaughtExceptions) {
            installExceptionLogger();
        }
    }

    /**
     * With true, uncaught exceptions are logged before the previous handler runs.
     */
    public static synchronized void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
        if (enabled && ab.mContext != null) {
            installExceptionLogger();
        }
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " [" + label + "]");
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    private static void log(String text) {
        if (LOG_ON) {
            Log.i(TAG, text);
        }
    }

    private static boolean exceptionLoggerInstalled = false;

    private static void installExceptionLogger() {
        if (exceptionLoggerInstalled) {
            return;
        }
        exceptionLoggerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // A crash only goes to the log here, while the SDK records it to send to
                // TalkingData as an error report.
                Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
