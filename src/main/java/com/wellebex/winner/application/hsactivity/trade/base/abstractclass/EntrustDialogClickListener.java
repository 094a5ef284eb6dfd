/*
 * Dialog button listener that calls the entrust page's submit on every click, whichever button was
 * pressed, since the button index is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.DialogInterface;

final class EntrustDialogClickListener implements DialogInterface.OnClickListener {
    final WinnerTradeEntrustPage page;

    EntrustDialogClickListener(WinnerTradeEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        page.submit();
    }
}
