/*
 * Screen listing fund holdings with their total shares, titled by the static mode and with the
 * refresh, query and cancel title buttons hidden. On creation it sends the fund-share query to
 * FundFinancingHandler; the reply becomes fundData through FundQueryRunnable, and
 * ShowFundListRunnable builds and shows the rows and totalAmount.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.FundItem;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.FundItemAdapter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class MineAccountFundFinancingActivity extends AbstractTradeActivity {

	// -1为基金，其他为理财
	public static int mode = -1;

	QueryResult fundData; // 基金

	FundItemAdapter fundAdapter;

	List<FundItem> fundList;

	ListView listView;

	/**
	 * Running sum of current_amount added by buildFundList; nothing here resets it, so each
	 * rebuild adds to it.
	 */
	double totalAmount = 0.0D;

	private ResponseHandler handler = new FundFinancingHandler(this);

	TextView totalText;

	@Override
	protected final boolean initTitleButtons() {
		super.initTitleButtons();
		refreshButton.setVisibility(View.GONE);
		queryButton.setVisibility(View.GONE);
		cancelOrderButton.setVisibility(View.GONE);
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return mode == -1 ? "基金" : "理财";
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.account_mine_fund_financing_activity);
		super.onWellebexCreate(bundle);
		Intent intent = getIntent();
		listView = (ListView) findViewById(R.id.listview);
		totalText = (TextView) findViewById(R.id.zongfene);
		// mode becomes 0 unless page is -1, and a missing extra reads as 0. A null intent leaves
		// mode alone, and as mode is static, a value set by one instance stays for the next.
		if (intent != null && intent.getIntExtra("page", 0) != -1)
			mode = 0;
		TradeRequests2.queryFundShares((String) null, (Handler) handler);
	}

	/**
	 * Reads every row by moving the result's cursor, which ends on the last row. Example:
	 * current_amount "100.5" and "200" add 300.5 to totalAmount.
	 */
	List<FundItem> buildFundList(QueryResult queryresult) {
		ArrayList<FundItem> arraylist = new ArrayList<FundItem>();
		int size = queryresult.getRowCount();
		for (int i = 0; i < size; i++) {
			FundItem fundItem = new FundItem();
			queryresult.setIndex(i);
			fundItem.setName(queryresult.getString("fund_name"));
			fundItem.setShares(queryresult.getString("current_amount"));
			fundItem.setProfitLoss(queryresult.getString("market_value"));
			totalAmount += Double
					.parseDouble(queryresult.getString("current_amount"));
			arraylist.add(fundItem);
		}

		return arraylist;
	}

}
