package com.wellebex.winner.trade.views;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

/**
 * Listener that ignores every submitted text.
 */
final class NoopTextListener implements TextSubmitListener {
    final HsTradeNormalEntrustView owner;

    NoopTextListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence text) {
    }
}
