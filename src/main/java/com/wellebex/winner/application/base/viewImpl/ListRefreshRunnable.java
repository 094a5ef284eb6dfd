/*
 * Runnable that scrolls the message handler's list view back to its first row.
 */
package com.wellebex.winner.application.base.viewImpl;

final class ListRefreshRunnable implements Runnable {
    final SinglePageHListViewMessageHandler owner;

    ListRefreshRunnable(SinglePageHListViewMessageHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.hListView.listView.scrollToTop();
    }
}
