/*
 * Cycles the shown currency on each click, advancing pageIndex with wrap-around and moving the
 * point indicator to match.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

final class ZiChanCurrencySwitchListener implements View.OnClickListener {

    final TradeZiChanView owner;

    ZiChanCurrencySwitchListener(final TradeZiChanView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.accountInfo != null && this.owner.labels.length > 0) {
            // With three labels the index goes 0, 1, 2, then back to 0. Nothing happens until a
            // reply has filled accountInfo.
            this.owner.pageIndex = this.owner.pageIndex + 1;

            if (this.owner.labels.length <= this.owner.pageIndex) {
                this.owner.pageIndex = 0;
            }

            TradeZiChanView.showMoneyType(this.owner, this.owner.labels[this.owner.pageIndex]);
            this.owner.pointIndicator.selectPoint(this.owner.pageIndex);
        }
    }
}
