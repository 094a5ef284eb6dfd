/*
 * Declare button handler for the vote screen: only when the form passes checkInputs does it ask
 * "submit the declaration?", and the request itself is sent from that dialog's listener.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.view.View;

final class VoteSubmitClickListener implements View.OnClickListener {
    final HKVoteDeclarationActivity activity;

    VoteSubmitClickListener(HKVoteDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkInputs()) {
            activity.showConfirmDialog("提示", "确定提交申报?", new VoteSubmitConfirmListener(this), true);
        }
    }
}
