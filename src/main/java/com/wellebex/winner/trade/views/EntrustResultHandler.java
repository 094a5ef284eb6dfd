/*
 * Receives an entrust reply, keeps its ProtocolMessage in result, and posts EntrustResultRunnable
 * to hand it to the owner view's handleReply.
 */
package com.wellebex.winner.trade.views;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class EntrustResultHandler extends ResponseHandler {
    final HsTradeNormalEntrustView owner;
    ProtocolMessage result;

    EntrustResultHandler(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message msg) {
        // The reply travels through this field rather than a parameter, so the runnable uses
        // whatever result holds when it runs.
        result = (ProtocolMessage) msg.obj;
        post(new EntrustResultRunnable(this));
    }
}
