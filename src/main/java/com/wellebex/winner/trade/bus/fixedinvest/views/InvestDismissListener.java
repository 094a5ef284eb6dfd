/*
 * Dismiss handler that enables the end-date field again, so that InvestClickListener can open the
 * date picker on the next tap.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.DialogInterface;

final class InvestDismissListener implements DialogInterface.OnDismissListener {
    final FundFixedInvestEntrustView entrustView;

    InvestDismissListener(FundFixedInvestEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        entrustView.endDateView.setEnabled(true);
    }
}
