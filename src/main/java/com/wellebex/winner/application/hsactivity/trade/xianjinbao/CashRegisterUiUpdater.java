/*
 * Runnable, posted through runOnUiThread by CashRegisterHandler, that attaches the filled
 * codeAdapter to productSpinner.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

final class CashRegisterUiUpdater implements Runnable {
    final CashRegisterHandler handler;

    CashRegisterUiUpdater(CashRegisterHandler cashRegisterHandler) {
        this.handler = cashRegisterHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.productSpinner.setAdapter(this.handler.activity.codeAdapter);
    }
}
