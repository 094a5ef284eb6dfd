/*
 * Runnable that passes the financing list's own adapter back to setTableAdapter.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class FinancingListRefresher implements Runnable {
    final FinancingListView view;
    FinancingListRefresher(FinancingListView view) { this.view = view; }
    public final void run() {
        this.view.setTableAdapter(this.view.listAdapter);
    }
}
