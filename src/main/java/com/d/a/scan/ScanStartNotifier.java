/*
 * Runnable that ScanTask posts once, before any package is checked, with the package count; it
 * calls the listener's onStart.
 */
package com.d.a.scan;

final class ScanStartNotifier implements Runnable {

    final ScanTask task;
    private int total;

    public ScanStartNotifier(ScanTask task, int total) {
        this.task = task;
        this.total = total;
    }

    @Override
    public final void run() {
        final ScanListener listener = task.listener;
        listener.onStart();
    }

}
