/*
 * Submits the open-account request only when the dialog's positive button is pressed. Negative or
 * neutral presses get just the dialog's usual dismissal.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class SubmitOnConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final SecuritiesOpenForSC activity;

    SubmitOnConfirmListener(SecuritiesOpenForSC securitiesOpenForSC) {
        activity = securitiesOpenForSC;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Other buttons send nothing, so cancelling the confirmation never starts an open request.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SecuritiesOpenForSC.submitOpenAccount(activity);
        }
    }
}
