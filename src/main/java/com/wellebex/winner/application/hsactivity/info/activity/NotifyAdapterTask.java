/*
 * Runnable that tells the expand adapter its data changed, then recomputes the list's explicit
 * height so it fits rows that were added or expanded.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class NotifyAdapterTask implements Runnable {
    final InfoExpandMainActivity activity;

    NotifyAdapterTask(InfoExpandMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.expandAdapter.notifyDataSetChanged();
        this.activity.expandView.refreshListHeight();
    }
}
