/*
 * Receives a query response for the normal entry view. It stores the message in the response field
 * and posts NormalEntrustUpdateTask, which passes that field to handleQueryResult.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class NormalEntrustHandler extends ResponseHandler {
    ProtocolMessage response;
    final TradeNormalEntrustView view;

    NormalEntrustHandler(TradeNormalEntrustView tradeNormalEntrustView) {
        super();
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onSuccess(Message msg) {
        // The task reads this field when it runs, not when it is posted, so it uses whatever
        // response was stored last.
        this.response = (ProtocolMessage) msg.obj;
        post(new NormalEntrustUpdateTask(this));
    }

    @Override
    public final void onFinished() {
    }
}
