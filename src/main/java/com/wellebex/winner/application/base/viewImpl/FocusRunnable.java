/*
 * Runnable that calls focusableViewAvailable on the owner's list with the list itself, and does
 * nothing while the list is null.
 */
package com.wellebex.winner.application.base.viewImpl;

final class FocusRunnable implements Runnable {
    final AbstractListView view;

    FocusRunnable(AbstractListView owner) {
        this.view = owner;
    }

    @Override
    public final void run() {
        if (this.view.listView != null) {
            this.view.listView.focusableViewAvailable(this.view.listView);
        }
    }

}
