/*
 * Watches entry text and sets the view's loadingFlag when the text is exactly "-".
 * NormalEntrustTextListener then skips the next submission once and clears the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

final class NormalEntrustMinusListener implements TextChangeListener {
    final TradeNormalEntrustView view;

    NormalEntrustMinusListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onInputChanged(CharSequence charSequence) {
        if (charSequence.toString().equals("-")) {
            this.view.loadingFlag = true;
        }
    }
}
