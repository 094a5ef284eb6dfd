/*
 * Runnable that ScanTask posts when the package walk ended aborted, either by a cancel or after a
 * failed engine preparation. It holds the final stats and the reason, and tells the listener
 * onCancelled.
 */
package com.d.a.scan;

final class ScanCancelledNotifier implements Runnable {
    final ScanTask task;
    private ScanStats stats;
    private ScanError reason;

    public ScanCancelledNotifier(ScanTask task, ScanStats stats, ScanError reason) {
        this.task = task;
        this.stats = stats;
        this.reason = reason;
    }

    @Override
    public final void run() {
        final ScanListener listener = task.listener;
        listener.onCancelled();
    }

}
