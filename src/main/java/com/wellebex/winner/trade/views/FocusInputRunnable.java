/*
 * Posted task that moves input focus to the owner view's stock-code field when it runs.
 */
package com.wellebex.winner.trade.views;

final class FocusInputRunnable implements Runnable {
    final HsTradeNormalEntrustView owner;

    FocusInputRunnable(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void run() {
        owner.codeEdit.requestFocus();
    }
}
