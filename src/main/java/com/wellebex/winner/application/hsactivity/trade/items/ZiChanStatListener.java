/*
 * Whenever the attached view is clicked, opens the screen registered under the id "1-21-7" through
 * ActivityNavigator, using the owner view's context.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class ZiChanStatListener implements View.OnClickListener {

    final TradeZiChanView owner;

    ZiChanStatListener(final TradeZiChanView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openActivityById(this.owner.context, "1-21-7");
    }
}
