/*
 * Passes each submitted text unchanged to the owner view's showMessage, so that method decides
 * what every submit does.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class InputForwardListener implements TextSubmitListener {
    final HsTradeNormalEntrustView owner;

    InputForwardListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence text) {
        owner.showMessage(text);
    }
}
