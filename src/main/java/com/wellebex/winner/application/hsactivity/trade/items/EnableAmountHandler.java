/*
 * Reads replies to the enable-amount query sent by BalanceQueryHelper. Only a status 403 reply is
 * parsed as a QueryResult, set to its first row and handed through post to an EnableAmountUpdater
 * that fills the owner's display.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class EnableAmountHandler extends ResponseHandler {
    final BalanceQueryHelper owner;

    EnableAmountHandler(BalanceQueryHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
        // Any other status is ignored, and the display keeps its old text.
        if (protocolMessage.getStatus() == 403) {
            QueryResult response = new QueryResult(protocolMessage.getPayload());
            response.setIndex(0);
            this.post(new EnableAmountUpdater(this, response));
        }
    }
}
