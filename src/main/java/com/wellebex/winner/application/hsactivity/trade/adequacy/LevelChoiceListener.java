/*
 * Records which row was tapped in the single-choice list built by showLevelChoiceDialog.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.DialogInterface;

final class LevelChoiceListener implements DialogInterface.OnClickListener {
    final STAdequacyQuestionMacs macs;

    LevelChoiceListener(STAdequacyQuestionMacs questionMacs) {
        macs = questionMacs;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which is a position in levelNames, and it maps to the same index in levels and in
        // SubmitLevelListener's code array.
        macs.selectedLevelIndex = which;
    }
}
