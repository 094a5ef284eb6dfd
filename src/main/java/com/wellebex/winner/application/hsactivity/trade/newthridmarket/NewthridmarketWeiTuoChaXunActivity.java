/*
 * Shows orders as a read-only list. It reuses the quote query layout with the operate column
 * hidden and queries orders through TradeRequests2.queryOrders, with the reply going to
 * responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 
 * 新三板委托查询
 *
 */
public class NewthridmarketWeiTuoChaXunActivity extends TradeAbstractListActivity {
	@Override
	public void onWellebexCreate(Bundle bundle) {
		currentIndex = 333;
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		super.onWellebexCreate(bundle);
		text = "1-21-8-7";
		findViewById(R.id.operate).setVisibility(View.GONE);
	}

	@Override
	protected final boolean shouldRefresh() {
		// 委托查询
		OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
		// These three filters match the cancel screen's query except direction, which is "0" here
		// and "1" there.
		orderQueryRequest.setDirection("0");
		orderQueryRequest.setBusinessType("1");
		orderQueryRequest.setDealStatus("1");
		TradeRequests2.queryOrders(orderQueryRequest, responseCallback, true);
		return true;
	}
}
