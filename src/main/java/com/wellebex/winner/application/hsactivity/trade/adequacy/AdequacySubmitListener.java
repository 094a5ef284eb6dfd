package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.view.View;

/**
 * The confirm button handler for the server questionnaire; its click does nothing.
 */
final class AdequacySubmitListener implements View.OnClickListener {
    final STAdequacyQuestionnaire questionnaire;

    AdequacySubmitListener(STAdequacyQuestionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    public final void onClick(View v) {
    }
}
