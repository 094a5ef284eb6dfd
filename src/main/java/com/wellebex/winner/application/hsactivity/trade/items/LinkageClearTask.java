/*
 * Holds an onCleared notification for the given callback so it can be posted and run later. The
 * callback must be non-null by the time run is called.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class LinkageClearTask implements Runnable {

    final LinkageViewGroup owner;

    final LinkageCallback callback;

    LinkageClearTask(final LinkageViewGroup ownerView, final LinkageCallback callback) {
        this.owner = ownerView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onCleared();
    }
}
