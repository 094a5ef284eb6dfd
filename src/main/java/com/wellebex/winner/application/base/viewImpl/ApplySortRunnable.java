/*
 * Runnable that refreshes the owner's sort header through updateTitle and passes the result to
 * trackEvent.
 */
package com.wellebex.winner.application.base.viewImpl;

final class ApplySortRunnable implements Runnable {
    final AbstractBaseHListView view;

    ApplySortRunnable(AbstractBaseHListView owner) {
        view = owner;
    }

    @Override
    public final void run() {
        AbstractBaseHListView.trackEvent(view.updateTitle());
    }
}
