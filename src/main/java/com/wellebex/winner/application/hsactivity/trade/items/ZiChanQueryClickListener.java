/*
 * Click listener that opens the screen registered under id "1-21-6", using the view's context.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class ZiChanQueryClickListener implements View.OnClickListener {
    final TradeZiChanView view;

    ZiChanQueryClickListener(TradeZiChanView tradeZiChanView) {
        this.view = tradeZiChanView;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openActivityById(this.view.context, "1-21-6");
    }
}
