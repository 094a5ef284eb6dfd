/*
 * Handler that passes each incoming message to a TradeQueryResultTask, which runs on the
 * activity's UI thread so that processing the result can update views.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;
import android.os.Message;

final class DanBWMessageHandler extends Handler {
    
    DanBWMessageHandler(DanBWDActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.runOnUiThread(new TradeQueryResultTask(this, msg));
    }

	final DanBWDActivity activity;

}
