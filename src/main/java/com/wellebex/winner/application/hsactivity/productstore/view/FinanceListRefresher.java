/*
 * Runnable that gives the finance list view's own adapter back to setTableAdapter, and does
 * nothing else.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class FinanceListRefresher implements Runnable {
    final FinanceListView view;

    FinanceListRefresher(FinanceListView paramFinanceListView) { this.view = paramFinanceListView; }

    public final void run() {
        this.view.setTableAdapter(this.view.listAdapter);
    }
}
