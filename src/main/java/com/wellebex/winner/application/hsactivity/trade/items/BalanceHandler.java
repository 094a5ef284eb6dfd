/*
 * Reads replies to a balance query. A reply with status 405 is parsed as a QueryResult, set to its
 * first row and handed through post to a BalanceUpdater, which writes enable_balance into the
 * owner's display.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class BalanceHandler extends ResponseHandler {
    final BalanceDisplayHelper owner;

    BalanceHandler(BalanceDisplayHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
        // Replies with any other status are dropped and the display is left untouched.
        if (protocolMessage.getStatus() == 405) {
            QueryResult response = new QueryResult(protocolMessage.getPayload());
            response.setIndex(0);
            this.post(new BalanceUpdater(this, response));
        }
    }
}
