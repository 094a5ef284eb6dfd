/*
 * Dialog button listener whose onClick takes no action for any button; that method does not use
 * the screen reference it stores.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

final class SSCCEmptyClickListener implements DialogInterface.OnClickListener {
    SSCCEmptyClickListener(SSCCActivity activity) {
        super();
        this.activity = activity;
    }

    final SSCCActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
