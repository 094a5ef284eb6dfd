/*
 * Runnable that points InfoRealtimeActivity's listView at expandAdapter. It is the counterpart of
 * the task that installs colligateAdapter on the same view.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class SetRealtimeListAdapterTask implements Runnable {
    final InfoRealtimeActivity activity;

    SetRealtimeListAdapterTask(InfoRealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.setAdapter(this.activity.expandAdapter);
    }
}
