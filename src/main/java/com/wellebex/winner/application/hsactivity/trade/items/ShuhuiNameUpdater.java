/*
 * Runnable that shows the enable amount from a StockEntrustRequest in enableRedeemPortionView,
 * keeping only the characters before the first dot.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.trade.request.StockEntrustRequest;

final class ShuhuiNameUpdater implements Runnable {
    final ShuhuiHandler owner;
    final StockEntrustRequest response;

    ShuhuiNameUpdater(ShuhuiHandler owner, StockEntrustRequest response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        String amount = this.response.getEnableAmount();
        int dotIndex = amount.indexOf(46);
        String shownAmount = amount;
        // drop the fractional part
        if (amount.contains(".")) {
            // For "12.50" the dot is at index 2, giving "12"; "8" has no dot and stays "8"; ".5"
            // gives an empty string.
            shownAmount = amount.substring(0, dotIndex);
        }
        this.owner.view.enableRedeemPortionView.setText(shownAmount);
    }
}
