/*
 * Dialog button handler for the vote declaration screen that only closes the dialog; onClick never
 * reads the stored activity.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class VoteDialogDismissListener implements DialogInterface.OnClickListener {
    final HKVoteDeclarationActivity activity;

    VoteDialogDismissListener(HKVoteDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
