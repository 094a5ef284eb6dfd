/*
 * Confirm button placed under the questions by STAdequacyQuestionMacs; a click scores the answers,
 * or shows a toast at the first unanswered question.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.view.View;

final class ConfirmAnswersListener implements View.OnClickListener {
    final STAdequacyQuestionMacs macs;

    ConfirmAnswersListener(STAdequacyQuestionMacs questionMacs) {
        macs = questionMacs;
    }

    public final void onClick(View v) {
        macs.computeScore();
    }
}
