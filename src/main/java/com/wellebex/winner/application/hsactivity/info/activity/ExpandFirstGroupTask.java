/*
 * Runnable that installs the activity's current expandAdapter on the expand view and then opens
 * group 0. The count check keeps expandGroup from being called on a missing or empty adapter.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ExpandFirstGroupTask implements Runnable {
    final InfoExpandMainActivity activity;

    ExpandFirstGroupTask(InfoExpandMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.expandView.setExpandAdapter(this.activity.expandAdapter);
        if (this.activity.expandView.getListView().getAdapter() != null && this.activity.expandView.getListView().getAdapter().getCount() > 0) {
            this.activity.expandView.getListView().expandGroup(0);
        }
    }
}
