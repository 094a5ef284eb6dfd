/*
 * OK button of the manual level list: it submits the code at the tapped position, or shows a toast
 * when no row was tapped.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.DialogInterface;
import android.widget.Toast;

final class SubmitLevelListener implements DialogInterface.OnClickListener {
    final String[] levelCodes;
    final STAdequacyQuestionMacs macs;

    SubmitLevelListener(STAdequacyQuestionMacs questionMacs, String[] codes) {
        macs = questionMacs;
        levelCodes = codes;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // showLevelChoiceDialog resets the index to -1, so -1 here means no row was tapped.
        if (macs.selectedLevelIndex >= 0) {
            macs.submitRiskLevel(levelCodes[macs.selectedLevelIndex]);
        } else {
            Toast.makeText(macs, "未选择等级", Toast.LENGTH_SHORT).show();
        }
    }
}
