/*
 * Screen listing a credit account's stock debit details. Creation reads the "rqwlj" flag and hides
 * the date inputs unless config "margin_stockdebit_detail" is 1. Each query sends a
 * StatementQueryRequest whose query type comes from that flag.
 */
package com.wellebex.winner.trade.bus.margin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.packet.trade.StatementQueryRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 信用账户 融券合约明细详细页面
 * @ClassName: CreditStocksObjectFinishDetailsActivity
 *
 */
public class CreditStocksObjectFinishDetailsActivity extends
		TradeWithDateActivity {
	private boolean cancelFlag = false;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		cancelFlag = getIntent().getBooleanExtra("rqwlj", false);
		text = "1-21-9-3-5";
		super.onWellebexCreate(savedInstanceState);
		currentIndex = 706;
		if (!isStockDebitDetailEnabled()) { 
			((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE); 
		}
	}

	private static boolean isStockDebitDetailEnabled() {
		switch (AppContext.getInstance().getConfig().getInt("margin_stockdebit_detail")) {
			case 1:return true;
			default:return false;
		}
	}
	
	//发送对查询请求
	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		final String start = startDateEdit.getText().toString();
		final String end = endDateEdit.getText().toString();
		StatementQueryRequest request = new StatementQueryRequest();
		// With the feature on, the start date is sent twice, as the start date and as a
		// "begin_date" field, along with the end date. With it off, no dates are sent.
		if (isStockDebitDetailEnabled()) {
			request.setStartDate(start);
			request.setField("begin_date", start);
			request.setEndDate(end);
		}
		// A true flag maps to query type "0". Otherwise the type is "1", including when the extra
		// is missing.
		if (cancelFlag) {
			request.setQueryType("0");
		} else {
			request.setQueryType("1");
		}
		TradeRequests2.queryStatement(request, responseCallback); 
		return true;
	}

}
