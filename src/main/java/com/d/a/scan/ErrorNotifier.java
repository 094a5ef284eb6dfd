/*
 * Passes a failed check result to the listener on the task's handler thread, and does nothing if
 * the weakly held listener has already been collected.
 */
package com.d.a.scan;

final class ErrorNotifier implements Runnable {

    final UpdateCheckTask task;
    ScanResult error;

    public ErrorNotifier(UpdateCheckTask task, ScanResult error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        UpdateCallback callback = (UpdateCallback) task.listenerRef.get();
        if (callback != null)
            callback.onResult(error);
    }
}
