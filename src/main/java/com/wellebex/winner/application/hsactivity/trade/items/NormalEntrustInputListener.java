/*
 * Text-submit listener for the normal entry view that deliberately ignores every submission.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class NormalEntrustInputListener implements TextSubmitListener {
    final TradeNormalEntrustView view;

    NormalEntrustInputListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
    }
}
