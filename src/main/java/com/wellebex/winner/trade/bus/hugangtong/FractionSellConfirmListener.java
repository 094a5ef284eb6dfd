/*
 * Dialog click handler for the fraction sell page that reloads the page and then asks again for
 * account information.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.DialogInterface;

final class FractionSellConfirmListener implements DialogInterface.OnClickListener {
    final HKFractionSellPage page;

    FractionSellConfirmListener(HKFractionSellPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.page.onLoad();
        this.page.requestAccountInfo();
    }
}
