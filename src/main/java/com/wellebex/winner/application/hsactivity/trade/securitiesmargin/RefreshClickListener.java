/*
 * Calls DanBWDActivity.unlockCollateral on the activity reached through the task's message
 * handler; TradeQueryResultTask uses it for its failed-submit dialog button.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class RefreshClickListener implements DialogInterface.OnClickListener {
    final TradeQueryResultTask task;

    RefreshClickListener(TradeQueryResultTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DanBWDActivity.unlockCollateral(task.holder.activity);
    }
}
