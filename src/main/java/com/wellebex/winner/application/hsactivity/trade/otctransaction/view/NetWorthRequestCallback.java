/*
 * Builds the net worth query when the page asks to load. A fresh 5003/10451 request is stored in
 * page.query, handed to the presenter to add its parameters, and then sent logged with the page's
 * response handler; NetWorthResponseHandler acts on status 10451.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.PageLoader;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class NetWorthRequestCallback implements PageLoader {

    final NetWorthPage page;

    NetWorthRequestCallback(NetWorthPage netWorthPage) {
        page = netWorthPage;
    }

    @Override
    public void load() {
        page.query = new QueryResult(5003, 10451);
        page.query.setString("prod_code", null);
        ((TradeQueryPresenter) page.dataSource).addRequestParams((ResponsePacket) page.query);
        TradeRequests2.sendCommandLogged(page.query, page.responseHandler, true);
    }
}
