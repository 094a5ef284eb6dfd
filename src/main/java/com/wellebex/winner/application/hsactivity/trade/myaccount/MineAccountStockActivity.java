/*
 * Screen showing stock holdings and their total market value, with the refresh, query and cancel
 * title buttons hidden. On creation it sends two queries to the same StockHandler, which tells
 * replies apart by status. Status 405 becomes stockData and StockTotalRunnable fills the market
 * value text; other replies become accountData and StockListRunnable lists them via
 * buildStockList.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.StockItem;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.StockItemAdapter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class MineAccountStockActivity extends AbstractTradeActivity {

	/**
	 * Rows of the non-405 reply, set by StockDataRunnable.
	 */
	QueryResult accountData;

	ListView listView;

	/**
	 * 持仓总市值
	 */
	TextView marketValueText;
	private TextView profitText;

	/**
	 * Rows of the status-405 reply; StockTotalRunnable reads the market value from it.
	 */
	AssetBalance stockData;

	List<StockItem> stockList;

	StockItemAdapter stockAdapter;

	/**
	 * StockHandler also posts StockTotalRunnable through this handler, so that runnable runs on
	 * this handler's thread.
	 */
	ResponseHandler handler = new StockHandler(this);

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
		return "股票";
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.account_mine_stock_activity);
		super.onWellebexCreate(bundle);
		listView = (ListView) findViewById(R.id.listview);
		marketValueText = (TextView) findViewById(R.id.zongshizhi);
		profitText = (TextView) findViewById(R.id.yingkui);
		TradeRequests2.queryHoldingsByCode(handler, null, false);
		TradeRequests2.queryCashBalance(handler);

	}

	/**
	 * Maps each row by moving the result's cursor, leaving it on the last row; zero rows give an
	 * empty list.
	 */
	static List<StockItem> buildStockList(QueryResult queryresult) {
		ArrayList<StockItem> arraylist = new ArrayList<StockItem>();
		int i = queryresult.getRowCount();
		for (int j = 0; j < i; j++) {
			StockItem stockitem = new StockItem();
			queryresult.setIndex(j);
			stockitem.setName(queryresult.getString("stock_name"));
			stockitem.setPrice(queryresult.getString("market_value"));
			stockitem.setRiseDown(queryresult.getString("income_balance"));
			stockitem.setPercent(queryresult.getString("income_balance_ratio"));
			stockitem.setHoldingQty(queryresult.getString("current_amount"));
			stockitem.setAvailableQty(queryresult.getString("enable_amount"));
			stockitem.setCostPrice(queryresult.getString("cost_price"));
			stockitem.setLastPrice(queryresult.getString("last_price"));
			arraylist.add(stockitem);
		}

		return arraylist;
	}
}
