/*
 * Runnable that blanks the Hong Kong asset panel. It sets the total label to its CNY form and
 * empties the total amount. Each of the other amount fields it touches shows "0.00".
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class HKZiChanClearTask implements Runnable {
    final TradeHKZiChanView view;

    HKZiChanClearTask(TradeHKZiChanView tradeHKZiChanView) {
        this.view = tradeHKZiChanView;
    }

    @Override
    public final void run() {
        this.view.totalLabel.setText("总资产(CNY):");
        // The total amount is left empty instead of "0.00", so no figure shows until a refresh
        // fills it.
        this.view.totalMoneyView.setText("");
        this.view.aAvailableView.setText("0.00");
        this.view.hkAvailableView.setText("0.00");
        this.view.hkFrozenView.setText("0.00");
        this.view.hkMarketValueView.setText("0.00");
        this.view.canGetView.setText("0.00");
    }
}
