/*
 * Runnable that, when run, selects the captured position in the spinner the entrust page's main
 * view finds for the captured field; the values are fixed at construction, but the spinner is
 * looked up only at run time.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class EntrustSelectionRunnable implements Runnable {
    final FieldName item;
    final WinnerTradeEntrustPage page;
    final int position;

    EntrustSelectionRunnable(WinnerTradeEntrustPage page, FieldName field, int selection) {
        this.page = page;
        item = field;
        position = selection;
    }

    @Override
    public final void run() {
        ((WinnerTradeEntrustPage)page).mainView.findSpinner(item).setSelection(position);
    }
}
