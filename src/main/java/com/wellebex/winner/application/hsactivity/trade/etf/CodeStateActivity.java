/*
 * Paged list screen that, on each refresh, sends a StockInfoRequest carrying the current paging
 * parameters and routes the reply to the inherited response callback.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CodeStateActivity extends TradePagingListActivity {

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        super.onWellebexCreate(savedInstanceState);
        // Assigned after the super call, so this value replaces whatever the base setup left in
        // currentIndex.
        currentIndex = 6304;
    }

    @Override
    protected final boolean shouldRefresh()
    {
        showProgressDialog();
        StockInfoRequest ropCodeStateRequest=new StockInfoRequest();
        putPagingParams(ropCodeStateRequest);
        TradeRequests2.sendCommandLogged(ropCodeStateRequest, responseCallback, true);
        return super.shouldRefresh();
    }

}
