/*
 * Runnable that puts the activity's expandAdapter, reached through the owning TabCheckListener,
 * onto the expand view, which also recomputes the list height.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class RecreateAdapterTask implements Runnable {
    final TabCheckListener outer;

    RecreateAdapterTask(TabCheckListener tabChecklistener) {
        this.outer = tabChecklistener;
    }

    @Override
    public final void run() {
        this.outer.activity.expandView.setExpandAdapter(this.outer.activity.expandAdapter);
    }
}
