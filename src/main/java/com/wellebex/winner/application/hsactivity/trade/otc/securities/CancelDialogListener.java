/*
 * Dialog button listener bound to a SecuritiesOpenForSC activity. Its click callback is empty, so
 * a press gets only the dialog's usual dismissal.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    private final SecuritiesOpenForSC activity;

    CancelDialogListener(SecuritiesOpenForSC securitiesOpenForSC) {
        activity = securitiesOpenForSC;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
