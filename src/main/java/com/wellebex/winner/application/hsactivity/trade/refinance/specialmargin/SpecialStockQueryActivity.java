/*
 * Lists special available securities page by page through TradePagingListActivity. Creation sets
 * index 741, the list layout and the text path. Each refresh shows a progress dialog and sends a
 * StockQueryPacket to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.api.core.packet.trade.margin.StockQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 专项可用证券<br>
 */
public class SpecialStockQueryActivity extends TradePagingListActivity{

	
	@Override
    public void onWellebexCreate(Bundle icicle) {
	    currentIndex = 741;
		setContentView(R.layout.trade_stocklist_activity);
		
		super.onWellebexCreate(icicle);
		
		text = "1-21-22-3-4";
    }
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		StockQueryPacket refreshRequest = new StockQueryPacket();
		// The paging parameters kept by the base class are added to the request before it is sent.
		putPagingParams(refreshRequest);
		TradeRequests2.sendCommandLogged(refreshRequest, responseCallback, true);
		return true;
	}
}
