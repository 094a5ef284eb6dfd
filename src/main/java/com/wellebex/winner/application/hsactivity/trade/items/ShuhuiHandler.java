/*
 * Handles replies to a query for TradeETFshuhuiView: a status 300 reply is wrapped in a
 * StockEntrustRequest and passed through post to a ShuhuiNameUpdater, which shows the enable
 * amount in enableRedeemPortionView.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class ShuhuiHandler extends ResponseHandler {
    final TradeETFshuhuiView view;

    ShuhuiHandler(TradeETFshuhuiView view) {
        this.view = view;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
        // Any other status is dropped, and unlike the QueryResult readers no row index is set
        // before the reply is handed on.
        if (protocolMessage.getStatus() == 300) {
            StockEntrustRequest stockEntrustRequest = new StockEntrustRequest(protocolMessage.getPayload());
            this.post(new ShuhuiNameUpdater(this, stockEntrustRequest));
        }
    }
}
