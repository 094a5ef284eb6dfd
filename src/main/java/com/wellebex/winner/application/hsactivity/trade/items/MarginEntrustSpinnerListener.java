/*
 * Switches the margin entry form between its first spinner item (id 0) and the others. Item 0
 * disables and empties the contract spinner and calls selectListener.onShow. Any other item
 * enables and shows the contract spinner and calls onHide.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

final class MarginEntrustSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TradeMarginEntrustView view;

    MarginEntrustSpinnerListener(TradeMarginEntrustView tradeMarginEntrustView) {
        this.view = tradeMarginEntrustView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Submitting is re-enabled on every selection, whichever branch follows.
        this.view.setSubmitEnabled(true);
        if (0 == j) {
            this.view.contractNoSpinner.setEnabled(false);
            // The contract adapter may not exist yet, so it is cleared and refreshed only when
            // present.
            if (this.view.contractAdapter != null) {
                this.view.contractAdapter.clear();
                this.view.contractAdapter.notifyDataSetChanged();
            }
            if (this.view.selectListener != null) {
                this.view.selectListener.onShow();
                return;
            }
            return;
        }
        this.view.contractNoSpinner.setEnabled(true);
        this.view.contractNoSpinner.setVisibility(View.VISIBLE);
        if (this.view.selectListener != null) {
            this.view.selectListener.onHide();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
