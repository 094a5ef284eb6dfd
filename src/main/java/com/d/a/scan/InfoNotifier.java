/*
 * Reports the engine's current version to the listener through onVersionChecked on the handler
 * thread, and is dropped if the weakly held listener is gone.
 */
package com.d.a.scan;

final class InfoNotifier implements Runnable {

    final UpdateCheckTask task;
    private VersionInfo info;

    public InfoNotifier(UpdateCheckTask task, VersionInfo info) {
        this.task = task;
        this.info = info;
    }

    public final void run() {
        UpdateCallback callback = (UpdateCallback) task.listenerRef
                .get();
        if (callback != null)
            callback.onVersionChecked(info);
    }
}
