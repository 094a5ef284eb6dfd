/*
 * Initialises the scan engine on a background thread and calls the static native UpdateEngine.a
 * with a fixed server address, the current engine version and the data directories. It maps that
 * native return code to a small result code from 0 to 6. Notices go to the callback through a
 * Handler in a fixed order: start, then either success or a failure notice, then a final
 * ResultNotifier. Because the Handler is created in the constructor, the task must be built on a
 * thread that has a Looper.
 */
package com.d.a.scan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.d.update.engine.UpdateEngine;

final class CheckTask extends AsyncTask {

    private Handler handler;
    private Context context;
    /**
     * Package-visible because the posted runnables read it through this task.
     */
    ScanCallback callback;

    public CheckTask(Context context, ScanCallback callback) {
        // Binds to the constructing thread's Looper, so every runnable posted from doInBackground
        // runs on that thread.
        handler = new Handler();
        this.context = context;
        this.callback = callback;
    }

    protected final void onPreExecute() {
    }

    protected final Object doInBackground(Object... params) {
        VsapiEngine.initEngine(context);
        // Shares the engine with UpdateService; the version read here is passed to the native call
        // and is also the baseline for it.
        UpdateService.engine = ScanController.engine;
        UpdateService.currentVersion = UpdateService.engine.versionCode;
        // Posted before the native call, so onStart reaches the callback ahead of any outcome.
        handler.post(new PreCheckRunnable(this));
        int ret = 0;
        String auAddress = "http://mobilegdzq-p.activeupdate.trendmicro.com.cn/activeupdate/china";
        int oldVersion = UpdateService.currentVersion;
        (new StringBuilder("doInBackground, auAddress = ")).append(auAddress).append(" oldVersion = ")
                .append(oldVersion);
        ScanLog.logDebug();
        // map the engine's return code to a result category
        switch (UpdateEngine.a("NA", -1, "NA", "NA", 0, auAddress,
                oldVersion, UpdateService.getModuleDir(),
                (new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString(),
                (new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString())) {
            // Native 0 leaves ret at 0, the only path that makes further engine calls; for example
            // native 16 gives ret 4, and an unlisted code such as 3 falls to 6.
            case 0:
                break;

            case 4:
                ret = 1;
                break;

            case 7:
                ret = 2;
                break;

            case 10:
                ret = 3;
                break;

            case 11:
            case 26:
            case 28:
            case 29:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 44:
                ret = 5;
                break;

            case 16:
                ret = 4;
                break;

            default:
                ret = 6;
                break;

        }
        // A nonzero status from the handle call with the data directory logs a warning and calls a
        // on the handle before carrying on.
        if (ret == 0) {
            if (UpdateService.engine.a(UpdateService.engine.handle,
                    (new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString(), 0L) != 0) {
                ScanLog.logWarn();
                UpdateService.engine.a(UpdateService.engine.handle);
            }
            ScanLog.logInfo();
            UpdateService.engine.a((new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString(), UpdateEngine.mode);
            ScanLog.logInfo();
            UpdateService.engine.b(UpdateService.engine.handle);
            (new StringBuilder("tmmsAntiMalwareJni.vscType:")).append(UpdateService.engine.handle);
            ScanLog.logInfo();
            handler.post(new PostCheckRunnable(this));
        } else {
            // Only ret 1 gets NoUpdateNotifier; every other nonzero category, 2 through 6, shares
            // UnknownErrorNotifier.
            if (ret == 1)
                handler.post(new NoUpdateNotifier(this));
            else
                handler.post(new UnknownErrorNotifier(this));
        }
        // Posted last on every path; updateFinished then runs at once on the background thread,
        // possibly before the posted runnables have executed.
        handler.post(new ResultNotifier(this));
        UpdateService.updateFinished();
        return null;
    }
}
