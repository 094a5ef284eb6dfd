/*
 * Query presenter whose request is a fund account query with query kind "1", limited to exchange
 * type "G".
 */
package com.wellebex.winner.trade.bus.hugangtong;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request3.FundAccountQueryRequest;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

public final class HKQueryRequestProvider extends TradeQueryPresenter {
    @Override
    public final ResponsePacket createRequest() {
        FundAccountQueryRequest queryPacket = new FundAccountQueryRequest();
        queryPacket.setQueryKind("1");
        queryPacket.setExchangeType("G");
        return queryPacket;
    }
}
