/*
 * Runnable, posted through runOnUiThread by CashRedeemHandler, that attaches the freshly filled
 * statusAdapter to productCodeSpinner.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

final class CashRedeemUiUpdater implements Runnable {
    final CashRedeemHandler handler;

    CashRedeemUiUpdater(CashRedeemHandler cashRedeemHandler) {
        this.handler = cashRedeemHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.productCodeSpinner.setAdapter(this.handler.activity.statusAdapter);
    }
}
