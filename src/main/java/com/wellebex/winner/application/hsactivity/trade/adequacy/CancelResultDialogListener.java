/*
 * Negative button of the score dialog in STAdequacyQuestionMacs: rather than accepting the
 * computed level, it opens the list for picking a level by hand.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.DialogInterface;

final class CancelResultDialogListener implements DialogInterface.OnClickListener {
    final STAdequacyQuestionMacs macs;

    CancelResultDialogListener(STAdequacyQuestionMacs questionMacs) {
        macs = questionMacs;
    }

    public final void onClick(DialogInterface dialog, int which) {
        macs.showLevelChoiceDialog();
    }
}
