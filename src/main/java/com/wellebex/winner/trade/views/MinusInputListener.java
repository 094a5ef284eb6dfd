/*
 * Watches input changes. When the whole text is exactly "-", it sets the owner's loaded flag so
 * that CodeInputWatcher ignores the next submitted text.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

final class MinusInputListener implements TextChangeListener {
    final HsTradeNormalEntrustView owner;

    MinusInputListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onInputChanged(CharSequence s) {
        if (s.toString().equals("-")) {
            owner.loaded = true;
        }
    }
}
