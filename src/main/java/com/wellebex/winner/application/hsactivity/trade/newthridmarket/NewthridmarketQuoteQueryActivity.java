/*
 * Shows a paged list of quotes and opens a trade screen for the row tapped. shouldRefresh clears
 * the list and calls TradeRequests2.queryQuotes with queryCode, which the query button takes from
 * the code field and the refresh button resets to empty. Replies are shown through handleResponse
 * or showResult, each building an ItemSelectAdapter whose row buttons share the listener from
 * getButtonClickListener. That listener records the row index in datasetIndex and calls
 * openTradePage. showResult also records whether the reply carries a position_str, which
 * isScrollListenerEnabled returns.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketQuoteView;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 三板报价
 */
public class NewthridmarketQuoteQueryActivity extends TradePagingListActivity {
	private View.OnClickListener operateListener;
	private ItemSelectAdapter<NewThridmarketQuoteView> quoteAdapter;
	private Button queryButton;
	private Button refreshButton;
	/**
	 * Row index of the tapped quote, read from the button's tag and passed to the trade screen as
	 * dataset_index.
	 */
	int datasetIndex;
	/**
	 * Code sent to queryQuotes; the refresh button sets it back to empty before querying.
	 */
	String queryCode = "";
	EditText stockCodeEdit;
	private boolean hasPosition = false;
	/**
	 * Both buttons start a fresh query; only the query button keeps the typed code, and any other
	 * view clears it.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(final View v) {
			if (v.getId() == R.id.query) {
				queryCode = stockCodeEdit.getText().toString();
				shouldRefresh();
			} else {
				queryCode = "";
				shouldRefresh();
			}
		}

	};

	// 按报价的买卖方向跳转到对应的交易界面
	void openTradePage() {
		Intent intent = new Intent();
		intent.putExtra("dataset_index", datasetIndex);
		String nextActivityId = "";
		String transType = currentPage.getString("trans_type");
		// A quote whose normalized type is 6B opens screen 1-21-30-6 with direction IS, and 6S
		// opens 1-21-30-5 with IB. Any other type leaves the id empty, and the intent is still
		// opened with that empty id.
		if ("6B".equals(NewThridmarketTradeView.normalizeTransType(transType))) {
			nextActivityId = "1-21-30-6";
			intent.putExtra("tradeType", EntrustDirection.IS);
		} else if ("6S".equals(NewThridmarketTradeView.normalizeTransType(transType))) {
			nextActivityId = "1-21-30-5";
			intent.putExtra("tradeType", EntrustDirection.IB);
		}
		intent.putExtra("next_activity_id", nextActivityId);
		ActivityNavigator.openWithStruct(this, currentPage, intent, nextActivityId);
	}

	@Override
	public final android.view.View.OnClickListener getButtonClickListener() {
		// Built once and reused, so every adapter built by handleResponse and showResult shares
		// this listener.
		if (operateListener == null) {
			operateListener = new View.OnClickListener() {
				public void onClick(final View v) {
					// Each row button's tag must hold its Integer row index, or this cast fails.
					datasetIndex = (Integer) v.getTag();
					openTradePage();
				}
			};
		}
		return operateListener;
	}

	@Override
	public final String getExtraInfo() {
		return "交易";
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		// When the config value trade_thirdmarket_quote_search is "0", the code field and both
		// buttons are hidden, so queryCode stays empty.
		String configValue = AppContext.getInstance().getConfig()
				.getValue("trade_thirdmarket_quote_search");
		refreshButton = (Button) findViewById(R.id.refresh);
		queryButton = (Button) findViewById(R.id.query);
		stockCodeEdit = (EditText) findViewById(R.id.stock_code);
		// An existing soft keyboard is reused, so attaching the code field does not create a
		// second one.
		if(softKeyBoard==null){
			softKeyBoard = new MySoftKeyBoard(
					this, 0);
		}
		softKeyBoard.attach(stockCodeEdit);
		refreshButton.setOnClickListener(buttonClickListener);
		queryButton.setOnClickListener(buttonClickListener);
		if (configValue.equals("0")) {
			stockCodeEdit.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
			queryButton.setVisibility(View.GONE);

		}
		((TextView) findViewById(R.id.operate)).setText("操作");
		findViewById(R.id.top_refresh).setVisibility(View.VISIBLE);
		useTradeButtons = true;
		currentIndex = 393;
		super.onWellebexCreate(bundle);
		text = "1-21-30-8";
	}

	@Override
	protected final boolean shouldRefresh() {
		// The old adapter is dropped first, so the list stays empty until the reply arrives.
		setListAdapter((ListAdapter) null);
		TradeRequests2.queryQuotes(queryCode, "", responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(final byte[] data, final int status) {
		// The status is stored as the result's function id, and the row buttons are labelled
		// "Trade". An empty result keeps the empty list and shows emptyMessage.
		response = new QueryResult(data);
		response.setFunctionId(status);
		ItemSelectAdapter<NewThridmarketQuoteView> adapter = new ItemSelectAdapter<NewThridmarketQuoteView>(
				getApplicationContext(), NewThridmarketQuoteView.class);
		adapter.setDataWithMenu(response, getButtonClickListener(), "交易");
		setListAdapter(adapter);
		if (response.getRowCount() == 0) {
			showToast(emptyMessage);
		}
	}

	@Override
	protected final void showResult(QueryResult data) {

		// A non-empty "position_str" in the reply means more pages exist; isScrollListenerEnabled reports this
		// flag.
		hasPosition = !TextUtils.isEmpty(data.getString("position_str"));
		fillTitles(data);
		// Unlike handleResponse, this path keeps the adapter in quoteAdapter and does not check
		// for an empty result.
		quoteAdapter = new ItemSelectAdapter<NewThridmarketQuoteView>(
				getApplicationContext(), NewThridmarketQuoteView.class);
		quoteAdapter.setDataWithMenu(data, getButtonClickListener(), "交易");
		setListAdapter(quoteAdapter);
	}

	@Override
	protected final boolean isScrollListenerEnabled() {
		return hasPosition;
	}
}
