/*
 * Button handler for the dialog shown after a vote declaration succeeds: it clears the vote inputs
 * through the handler's activity, then closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class VoteConfirmListener implements DialogInterface.OnClickListener {
    final VoteResponseHandler owner;

    VoteConfirmListener(VoteResponseHandler voteResponseHandler) {
        this.owner = voteResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.activity.clearInputs();
        dialogInterface.dismiss();
    }
}
