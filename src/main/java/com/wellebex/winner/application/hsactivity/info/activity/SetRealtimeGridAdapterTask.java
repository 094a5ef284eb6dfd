/*
 * Runnable that switches InfoRealtimeActivity's listView to colligateAdapter.
 * SetRealtimeListAdapterTask switches the same view back to expandAdapter.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class SetRealtimeGridAdapterTask implements Runnable {
    final InfoRealtimeActivity activity;

    SetRealtimeGridAdapterTask(InfoRealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.setAdapter(this.activity.colligateAdapter);
    }
}
