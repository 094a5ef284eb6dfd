/*
 * Forwards each message it receives to an AssignResultRunnable run on the activity's UI thread,
 * where the order result is reported to the user.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class AssignTradeHandler extends Handler {
    final AssignTradeActivity activity;

    AssignTradeHandler(AssignTradeActivity assignTradeActivity) {
        this.activity = assignTradeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.runOnUiThread(new AssignResultRunnable(this, msg));
    }
}
