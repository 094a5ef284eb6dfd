/*
 * Forwards each index change from an index-selection control to the entrust page's
 * performViewAction, passing the selected position on unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.items.OnIndexSelectedListener;

final class EntrustItemListener implements OnIndexSelectedListener {
    final WinnerTradeEntrustPage page;

    EntrustItemListener(WinnerTradeEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onIndexChanged(int position) {
        page.performViewAction(position);
    }
}
