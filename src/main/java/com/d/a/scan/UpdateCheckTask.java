/*
 * Compares the engine version with the server's without touching the module. Off the UI thread it
 * initialises the engine, posts the current version, then has UpdateEngine.a fill a VersionInfo.
 * It posts the outcome through a Handler to the listener. The Context and the listener are held
 * only weakly, so a collected Context ends the work early and a collected listener gets nothing.
 * UpdateService.checkFinished is called on normal completion and on cancellation.
 */
package com.d.a.scan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.d.update.engine.UpdateEngine;

import java.lang.ref.WeakReference;

final class UpdateCheckTask extends AsyncTask {

    /**
     * Picks the server: 0 is the first address and 1 the second; any other value leaves the URL
     * null and logs a warning. The constructor sets it to 0.
     */
    private int serverIndex;

    /**
     * Created during construction, so the notifiers run on the constructing thread's Looper.
     */
    private Handler handler = new Handler();
    private WeakReference<Context> contextRef;
    WeakReference<UpdateCallback> listenerRef;

    public UpdateCheckTask(Context context, UpdateCallback listener) {
        contextRef = new WeakReference(context);
        listenerRef = new WeakReference(listener);
        serverIndex = 0;
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, so checkFinished has to be called here as well.
     */
    protected final void onCancelled() {
        UpdateService.checkFinished();
    }

    protected final Object doInBackground(Object... params) {
        int curver;
        String serverUrl;
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        VsapiEngine.initEngine(context);
        UpdateService.engine = ScanController.engine;
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.version = UpdateService.engine.versionCode;
        handler.post(new InfoNotifier(this, versionInfo));

        // Checked again after the first post, because the Context may have been collected in the
        // meantime.
        context = contextRef.get();
        if (context == null) {
            return null;
        }

        curver = UpdateService.engine.versionCode;
        versionInfo = new VersionInfo();
        if (serverIndex == 0)
            serverUrl = "http://mobilegdzq-p.activeupdate.trendmicro.com.cn/activeupdate/china";
        else if (serverIndex == 1)
            serverUrl = "http://mobilegdzq-sp.activeupdate.trendmicro.com.cn/activeupdate/china";
        else {
            serverUrl = null;
            ScanLog.logWarn();
        }
        if(UpdateEngine.a("NA", -1, "NA", "NA", 0, serverUrl, curver,
                (new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString(),
                (new StringBuilder(String.valueOf(FileUtils.getDataDir(context)))).append("VSAPI").toString(), versionInfo) == 0) {
            // Only a strictly higher server version counts; for example, current 100 and server
            // 100 posts null.
            if (versionInfo.version > curver) {
                ScanLog.logInfo();
                handler.post(new ResultNotifier2(this, versionInfo));
            }else {
                ScanLog.logInfo();
                handler.post(new ResultNotifier2(this, null));
            }
        } else {
            // Every nonzero native result is reported the same way, as ERR_UNKNOWN.
            ScanLog.logInfo();
            handler.post(new ErrorNotifier(this, ScanResult.ERR_UNKNOWN));
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground, including after its early null returns.
     */
    protected final void onPostExecute(Object v) {
        super.onPostExecute((Void)v);
        listenerRef.get();
        UpdateService.checkFinished();
    }
}
