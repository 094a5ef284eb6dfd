/*
 * Screen listing a credit account's money debit details. Creation reads the "rzwlj" flag and sets
 * up the shared dated-list activity. Each query sends a DebitDetailRequest whose query type
 * follows that flag. The date range goes with the request only when the "margin_moneydebit_detail"
 * config value is 1.
 */
package com.wellebex.winner.trade.bus.margin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.sdk.comm.packet.trade.margin.DebitDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 信用账户 资金负债完成明细
 * @ClassName: CreditFinanceObjectFinishDetailsActivity
 *
 */
public class CreditFinanceObjectFinishDetailsActivity extends
		TradeWithDateActivity {

	private boolean cancelFlag = false;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		cancelFlag = getIntent().getBooleanExtra("rzwlj", false);
		text = "1-21-9-2-5";
		super.onWellebexCreate(savedInstanceState);
		currentIndex = 720;
		// When the config value is not 1, the date inputs are hidden, matching doQuery, which then
		// sends no dates.
		if (!isMoneyDebitDetailEnabled()) { 
			((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE); 
		}
	}

	private static boolean isMoneyDebitDetailEnabled() {
		switch (AppContext.getInstance().getConfig().getInt("margin_moneydebit_detail")) {
			case 1:return true;
			default:return false;
		}
	}
	
	
	//发送查询请求
	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		final String start = startDateEdit.getText().toString();
		final String end = endDateEdit.getText().toString();
		DebitDetailRequest request = new DebitDetailRequest();
		if (isMoneyDebitDetailEnabled()) {
			request.setStartDate(start);
			request.setEndDate(end);
		}
		// A true flag gives query type "0". A false flag gives "1", which is also the case when
		// the extra is absent.
		if (cancelFlag) {
			request.setQueryType("0");
		} else {
			request.setQueryType("1");
		}
		TradeRequests2.queryDebitDetail(request, responseCallback); 
		return true;
	}

}
