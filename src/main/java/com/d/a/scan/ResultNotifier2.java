/*
 * Hands the check outcome to the weakly held listener on the handler thread: a VersionInfo when
 * the server version is newer, null otherwise. It is skipped if the listener is gone.
 */
package com.d.a.scan;

final class ResultNotifier2 implements Runnable {

    final UpdateCheckTask task;
    private VersionInfo result;

    public ResultNotifier2(UpdateCheckTask task, VersionInfo result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        UpdateCallback callback = (UpdateCallback) task.listenerRef
                .get();
        if (callback != null)
            callback.onUpdateAvailable(result);
    }
}
