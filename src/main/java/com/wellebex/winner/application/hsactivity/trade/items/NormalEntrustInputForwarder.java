/*
 * Text-submit listener that forwards submitted text to the normal entry view's notifyTextChanged
 * method.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class NormalEntrustInputForwarder implements TextSubmitListener {
    final TradeNormalEntrustView view;

    NormalEntrustInputForwarder(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
        this.view.notifyTextChanged(charSequence);
    }
}
