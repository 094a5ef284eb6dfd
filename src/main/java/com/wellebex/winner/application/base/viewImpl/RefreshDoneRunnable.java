/*
 * Runnable that notifies the owner's adapter and then clears the refreshing flag, so the flag
 * drops only after the redraw is requested.
 */
package com.wellebex.winner.application.base.viewImpl;

final class RefreshDoneRunnable implements Runnable {
    final SinglePageHListViewMessageHandler owner;

    RefreshDoneRunnable(SinglePageHListViewMessageHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.hListView.adapter.notifyDataSetChanged();
        owner.hListView.refreshing = false;
    }
}
