/*
 * Runnable that ScanTask posts last, after the complete or cancelled notice. It reports onComplete
 * to the listener, then releases the controller's slot so another scan can be started.
 */
package com.d.a.scan;

final class ScanFinishedNotifier implements Runnable {

    final ScanTask task;
    private ScanStats stats;

    public ScanFinishedNotifier(ScanTask task, ScanStats stats) {
        this.task = task;
        this.stats = stats;
    }

    @Override
    public final void run() {
        final ScanListener listener = task.listener;
        listener.onComplete();

        if (task.controller.scanTask == task) {
            task.controller.scanTask = null;
        }
    }

}
