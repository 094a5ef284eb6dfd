/*
 * Withdraw (cancel order) handler for exchange type "G" that reads entrust records through a query
 * handler created for key "1-21-39-3". It keeps the latest 7768 reply in dataSet, and withdraw
 * sends a cancel request for that reply's entrust_no.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

public final class HKCancelEntrustPage extends TradeStockWithdrawHandler {
    public HKCancelEntrustPage() {
        this.delegate = TradePageFactory.createQueryHandler("1-21-39-3");
    }

    @Override
    public final TradeItem getTradeItem(ProtocolMessage protocolMessage) {
        // Only a 7768 reply replaces dataSet, so withdraw cancels against the most recent such
        // reply.
        if (7768 == protocolMessage.getStatus()) {
            this.dataSet = new QueryResult(protocolMessage.getPayload());
        }
        return super.getTradeItem(protocolMessage);
    }

    @Override
    public final void withdraw(int i, Handler handler) {
        EntrustNoRequest withdrawPacket = new EntrustNoRequest();
        withdrawPacket.setExchangeType("G");
        // The entrust number comes from dataSet's current row, so withdraw needs a 7768 reply to
        // have arrived first.
        withdrawPacket.setEntrustNo(this.dataSet.getString("entrust_no"));
        TradeRequests2.sendCommandNoForce(withdrawPacket, handler);
    }
}
