/*
 * Click handler for the end-date field. While the field is enabled it opens the date picker for it
 * and then disables it, so repeat taps open no second picker until InvestDismissListener enables
 * the field again.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.view.View;

final class InvestClickListener implements View.OnClickListener {
    final FundFixedInvestEntrustView entrustView;

    InvestClickListener(FundFixedInvestEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    @Override
    public final void onClick(View v) {
        if (entrustView.endDateView.isEnabled()) {
            FundFixedInvestEntrustView.showDatePicker(entrustView, entrustView.endDateView);
            entrustView.endDateView.setEnabled(false);
        }
    }
}
