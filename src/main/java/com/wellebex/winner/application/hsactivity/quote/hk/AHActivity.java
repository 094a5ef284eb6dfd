/*
 * Shows a full-screen list that pairs each report entry's A quote with its H quote and their price
 * ratio. On creation it asks for the exchange rate if none is stored yet, and it adds a header
 * row. Each resume and each page move sends a contrast request through messageHandler. The reply
 * fills leftQuotes and rightQuotes and then calls refreshList, which pairs the two lists into
 * rows. The static exchangeRate is shared with AHView and AhStockPair, and -1 means no rate has
 * arrived yet.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class AHActivity extends AbstractListActivity {

	/**
	 * Process-wide rate used in every ratio. It stays -1 until a reply parses one, and once set,
	 * later screens skip the rate query.
	 */
	public static double exchangeRate = -1;

	/**
	 * Id of the latest contrast request. The handler ignores replies that carry any other non-zero
	 * event id.
	 */
	int requestId;

	protected AhListAdapter adapter;

	private boolean firstLoad = true;

	protected List<StockPosition> leftQuotes = new ArrayList<StockPosition>();
	protected List<StockPosition> rightQuotes = new ArrayList<StockPosition>();

	private short sortKey = 0;
	private short sortDirection = DIRECTION_HIGH_TO_LOW;

	protected int pageNo = 1;

	private List<AhStockPair> rowItems;

	private int sortType;
	TextView noticeView;
	
	/**
	 * 创建Activity方法. <br>
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quote_hk_ah_activity);

		if(exchangeRate == -1){
			TradeRequests2.queryHkdExchangeRate(messageHandler);
		}
		
		View view = LayoutInflater.from(AHActivity.this).inflate(
				R.layout.quote_hk_ah_head, null);
		noticeView = (TextView) view.findViewById(R.id.yijia_notice);
		// Uses the stored rate if one exists; otherwise a placeholder factor until a 219 reply replaces it.
		noticeView.setText("*注：比价=H股价*" + (exchangeRate == -1 ? "0.8563" : String.valueOf(exchangeRate)) + "/A股价15分钟延迟行情");
		TextView yijia_tv=(TextView) view.findViewById(R.id.yijia_tv);
		yijia_tv.setText("比价");
		TextView h_tv=(TextView) view.findViewById(R.id.h_tv);
		h_tv.setText("H股报价(港元)");
		TextView a_tv=(TextView) view.findViewById(R.id.a_tv);
		a_tv.setText("A股报价(人民币)");
		// The header is added as not selectable (false), so it takes no item clicks.
		getListView().addHeaderView(view, null, false);
		
		getListView().setHeaderDividersEnabled(true);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		getListView().setOnScrollListener(this.getScrollListener());
		getListView().setOnKeyListener(this.getKeyListener());
		getListView().setOnTouchListener(this.getTouchListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestPage(sortKey);
	}

	/**
	 * Shows a progress dialog that the handler dismisses when the contrast reply arrives.
	 */
	private void requestPage(short key) {
		showProgressDialog();
		requestId = TradeRequests2.requestAhContrast(messageHandler, key, sortDirection);
	}

	/**
	 * 刷新列表UI方法. <br>
	 */
	protected final void refreshList() {
		if(firstLoad) {
			((ImageButton) this.findViewById(R.id.left_back_button)).setFocusable(false);
			((ImageButton) this.findViewById(R.id.search_button)).setFocusable(false);
			firstLoad = false;
		}

		if (adapter == null)
			adapter = new AhListAdapter(this);

		int leftSize = leftQuotes.size();
		int rightSize = rightQuotes.size();
		// Rows are built only up to the shorter list, so an unmatched quote is dropped instead of
		// reading out of range.
		int size = (leftSize < rightSize ? leftSize : rightSize);

		// A fresh list is built on each refresh, so the list already handed to the adapter is
		// never changed afterwards.
		rowItems = new ArrayList<AhStockPair>();
		AhStockPair item;
		AhItemView tmpView = new AhItemView(this);
		for (int i = 0; i < size; i++) {
			item = new AhStockPair();
			item.setQuotes(leftQuotes.get(i), rightQuotes.get(i));
			tmpView.bind(item);
			rowItems.add(item);
		}

		adapter.setItems(rowItems);
		this.setListAdapter(adapter);
		// Scrolls back to lastPosition after the adapter swap.
		getListView().setSelection(lastPosition);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "AH对照表";
	}

	@Override
	protected final void onItemIdChanged(long viewId) {
		// getItemId returns the position, so the id maps straight back to the row's AhStockPair.
		AhStockPair s = (AhStockPair) adapter.getItem((int) viewId);
		Navigator.openStockDetail((Context) this, s.getHQuote());
	}

	@Override
	protected final void loadNextPage(short key) {
		// Both directions resend the same request with the new sort key; no page number is sent.
		sortKey = key;
		requestPage(sortKey);
	}

	@Override
	protected final void loadPreviousPage(short key) {
		sortKey = key;
		requestPage(sortKey);
	}

	@Override
	protected final int getExtraItemCount() {
		return sortType;
	}

	/**
	 * Created when the activity object is constructed, so it exists before onWellebexCreate and
	 * onResume use it.
	 */
	public Handler messageHandler = new AHActivityHandler(this);

}
