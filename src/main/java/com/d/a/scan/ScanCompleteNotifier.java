/*
 * Runnable that ScanTask posts when the package walk ends without an abort. It holds the final
 * ScanStats for the task's listener.
 */
package com.d.a.scan;

final class ScanCompleteNotifier implements Runnable {
    final ScanTask task;
    private ScanStats stats;

    public ScanCompleteNotifier(ScanTask task, ScanStats stats) {
        this.task = task;
        this.stats = stats;
    }

    @Override
    public final void run() {
        final ScanListener listener = task.listener;
        listener.onError();
    }

}
