/*
 * Trade listener given to the soft keyboard: its init reloads the stock page of the activity
 * reached through the click listener, and isReady always reports false.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import com.wellebex.winner.trade2.EmptyTradeListener;

final class SoftKeyboardCallback
        extends EmptyTradeListener {
    SoftKeyboardCallback(SoftKeyboardClickListener paramSoftKeyboardClickListener) {
        this.clickListener = paramSoftKeyboardClickListener;
    }

    @Override
    public final void init() {
        this.clickListener.activity.reloadStockUrl();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    final SoftKeyboardClickListener clickListener;
}
