/*
 * Cycles the Hong Kong asset panel through the money types of the last query response on each
 * click. TradeHKZiChanHandler fills the view's queryData and labels. This listener advances the
 * view's shared index, wrapping to 0, and passes the chosen label to TradeHKZiChanView.postResult.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

final class HKCurrencyToggleListener implements View.OnClickListener {
    final TradeHKZiChanView view;

    HKCurrencyToggleListener(TradeHKZiChanView tradeHKZiChanView) {
        this.view = tradeHKZiChanView;
    }

    @Override
    public final void onClick(View v) {
        // Before the first response arrives queryData is still null, so clicks do nothing.
        if (this.view.queryData != null) {
            this.view.index = this.view.index + 1;
            // Wrap back to the first label after the last one. For example, with 3 labels and
            // index 2, the index becomes 3, which is not below the length, so it resets to 0.
            if (this.view.labels.length <= this.view.index) {
                this.view.index = 0;
            }
            TradeHKZiChanView.postResult(this.view, this.view.labels[this.view.index]);
        }
    }
}
