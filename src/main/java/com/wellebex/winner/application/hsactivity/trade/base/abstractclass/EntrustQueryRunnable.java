/*
 * Runnable that, when run, writes the captured text into the captured field of the entrust page's
 * main view; the field and the text are both fixed at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class EntrustQueryRunnable implements Runnable {
    final FieldName item;
    final WinnerTradeEntrustPage page;
    final String text;

    EntrustQueryRunnable(WinnerTradeEntrustPage page, FieldName field, String value) {
        this.page = page;
        item = field;
        text = value;
    }

    @Override
    public final void run() {
        ((WinnerTradeEntrustPage)page).mainView.setValue(item, text);
    }
}
