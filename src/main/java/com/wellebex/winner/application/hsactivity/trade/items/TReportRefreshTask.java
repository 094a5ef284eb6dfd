/*
 * Runnable that tells the report list adapter its data has changed.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class TReportRefreshTask implements Runnable {
    final TradeTReportView view;

    TReportRefreshTask(TradeTReportView tradeTReportView) {
        this.view = tradeTReportView;
    }

    @Override
    public final void run() {
        this.view.listAdapter.notifyDataSetChanged();
    }
}
