/*
 * Page loader that builds a query for system 103 and function 7413. It lets the page's presenter
 * add its request parameters, then sends the query logged, with the page's resultHandler receiving
 * the reply.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.PageLoader;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class UnInvestQueryListener implements PageLoader {

    final FundFixedUnInvestPage page;

    UnInvestQueryListener(FundFixedUnInvestPage page) {
        this.page = page;
    }

    @Override
    public final void load() {
        // The page's queryHelper must be a TradeQueryPresenter, because the following cast is
        // unchecked.
        QueryResult queryRequest = new QueryResult(103, 7413);
        ((TradeQueryPresenter) page.queryHelper).addRequestParams(queryRequest);
        TradeRequests2.sendCommandLogged(queryRequest, page.resultHandler, true);
    }
}
