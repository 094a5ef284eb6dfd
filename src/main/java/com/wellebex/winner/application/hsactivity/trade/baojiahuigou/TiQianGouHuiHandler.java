/*
 * Passes every message delivered to this handler on to the activity's handleOperation, after the
 * base Handler processing, so the activity decides what each message means.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Handler;
import android.os.Message;

final class TiQianGouHuiHandler extends Handler {
    final TiQianGouHuiActivity activity;

    TiQianGouHuiHandler(TiQianGouHuiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handleOperation(msg);
    }
}
