/*
 * Posted first by CheckTask, so the callback's onStart runs on the handler thread before any
 * result.
 */
package com.d.a.scan;

final class PreCheckRunnable implements Runnable {

    final CheckTask task;

    PreCheckRunnable(CheckTask task) {
        this.task = task;
    }

    public final void run() {
        task.callback.onStart();
    }
}
