/*
 * Base controller that allows at most one scan at a time. scanTask is non-null while a scan is
 * registered. Each start creates and executes a fresh ScanTask, cancelScan cancels and clears it,
 * and ScanFinishedNotifier clears it once that same task ends. Subclasses supply engine set-up
 * through prepareEngine, which the task calls on its background thread.
 */
package com.d.a.scan;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.d.update.engine.UpdateEngine;

/**
 * 病毒扫描控制器</br>
 */
public abstract class ScanController {

    Context context;
    ScanListener listener;
    AsyncTask<Void, Void, Void> scanTask = null;
    /**
     * This field is static, so every controller shares it; it is assigned during engine set-up
     * when it is still null.
     */
    static UpdateEngine engine;

    @SuppressLint("NewApi")
    public static void killProcess(Context context, String processName) {
        // killBackgroundProcesses exists only from API level 8, so older systems skip the call.
        if (Build.VERSION.SDK_INT >= 8) {
            ActivityManager ami = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ami.killBackgroundProcesses(processName);
        }
    }

    protected abstract boolean prepareEngine();

    /**
     * 方法名: startQuickScan
     * 功能 : 开始快速扫面
     */
    public final void startQuickScan() {
        // Starting while a task is registered only logs a warning; nothing is queued.
        if (scanTask != null) {
            ScanLog.logWarn();
        } else {
            // A new task is built every time, because an AsyncTask instance can be executed only
            // once.
            scanTask = new ScanTask(this, ScanTask.QUICK_SCAN, listener);
            scanTask.execute();
        }
    }

    /**
     * 方法名: startFullScan
     * 功能 : 开始全面扫面
     */
    public final void startFullScan() {
        if (scanTask != null) {
            ScanLog.logWarn();
        } else {
            scanTask = new ScanTask(this, ScanTask.FULL_SCAN, listener);
            scanTask.execute();
        }
    }

    /**
     * 方法名: cancelScan 
     * 功能 : 取消扫面 
     */
    public final void cancelScan() {
        if (scanTask != null) {
            // Nulling right away lets a new scan start while the cancelled one winds down. The
            // finished notifier compares by identity, so it will not clear that newer task.
            scanTask.cancel(true);
            scanTask = null;
        }
    }

}
