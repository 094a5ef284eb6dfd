/*
 * Positive button of the score dialog: it accepts the level whose band held the score and submits
 * that level's code.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.DialogInterface;

final class ConfirmLevelListener implements DialogInterface.OnClickListener {
    final String levelCode;
    final int rowIndex;
    final STAdequacyQuestionMacs macs;

    ConfirmLevelListener(STAdequacyQuestionMacs questionMacs, int index, String levelCodeVal) {
        macs = questionMacs;
        rowIndex = index;
        levelCode = levelCodeVal;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // This must be set before the request goes out, because SetLevelResultHandler reads levels
        // at this index when the reply arrives.
        macs.selectedLevelIndex = rowIndex;
        macs.submitRiskLevel(levelCode);
    }
}
