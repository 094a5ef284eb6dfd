/*
 * Lists A-share and H-share quote pairs side by side under a header that explains the price ratio.
 * Each resume sends an A/H comparison request through dataHandler with the current sort field and
 * order, and refreshList pairs aPrices and hPrices by index into the adapter. The static ahRatio
 * is shared by every instance, so the exchange-rate query is sent only while it still holds -1.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.viewImpl.AbstractListView;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AhItemView;
import com.wellebex.winner.application.hsactivity.quote.hk.AhListAdapter;
import com.wellebex.winner.application.hsactivity.quote.hk.AhStockPair;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情价格比较
 * 
 */
public class AHActivityView extends AbstractListView {

	/**
	 * -1 marks the exchange rate as not yet known; because the field is static, a value stored
	 * once serves every later instance.
	 */
	public static double ahRatio = -1;

	private List<AhStockPair> rowItems;
	protected AhListAdapter adapter2;
	private boolean firstVisit = true;
	protected List<StockPosition> aPrices = new ArrayList<StockPosition>();
	protected List<StockPosition> hPrices = new ArrayList<StockPosition>();
	private short sortField = 0;
	/**
	 * requestData always sends this order; the load callbacks change only sortField.
	 */
	private short sortOrder = LISTVIEW_SORT_DESC;
	protected int pageIndex = 1;
	private int marketType;
	public Handler dataHandler = new AHActivityHandler(this);
	int requestId;
	TextView noticeText;

	public AHActivityView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		initView();
	}

	@Override
	public final void initView() {
		rootView = (LinearLayout) inflater.inflate(R.layout.quote_hk_ah_activity, null);
		
		super.initView();
		
		if (ahRatio == -1) {
			TradeRequests2.queryHkdExchangeRate(dataHandler);
		}
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View head = layoutInflater.inflate(R.layout.quote_hk_ah_head, null);
		noticeText = (TextView) head.findViewById(R.id.yijia_notice);
		// Until ahRatio is set, the notice shows a fixed fallback figure in its place.
		noticeText.setText("*注：比价=H股价*" + (ahRatio == -1 ? "0.8563" : String.valueOf(ahRatio)) + "/A股价15分钟延迟行情");
		((TextView) head.findViewById(R.id.yijia_tv)).setText("比价");
		((TextView) head.findViewById(R.id.h_tv)).setText("H股报价(港元)");
		((TextView) head.findViewById(R.id.a_tv)).setText("A股报价(人民币)");
		
		// Passing false makes the header row unselectable, and the header shifts list positions by
		// one relative to adapter rows.
		getListView().addHeaderView(head, null, false);
		getListView().setHeaderDividersEnabled(true);

		getListView().setOnCreateContextMenuListener((HsMainActivity) context);
		getListView().setTextFilterEnabled(false);// 禁止其自带的快速搜索功能,否则键盘输入后将搜索结果显示
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		getListView().setOnScrollListener(getScrollListener());
		getListView().setOnKeyListener(getKeyListener());
		getListView().setOnTouchListener(getTouchListener());
	}

	public void onResume() {
		super.onResume();
		requestData(sortField);
	}

	private void requestData(short sortType) {
		((HsMainActivity) context).showLoading();
		requestId = TradeRequests2.requestAhContrast(dataHandler, sortType, sortOrder);
	}

	protected final void refreshList() {

		if (firstVisit) {
			((ImageButton) findView(R.id.left_back_button)).setFocusable(false);
			((ImageButton) findView(R.id.search_button)).setFocusable(false);
			firstVisit = false;
		}

		if (adapter2 == null) {
			adapter2 = new AhListAdapter(context);
		}

		int a = aPrices.size();
		int h = hPrices.size();
		// Rows pair A and H quotes by index, so the row count is the shorter list: 5 A quotes and
		// 3 H quotes give 3 rows, and the extra A quotes are dropped.
		int min = (a < h) ? a : h;
		rowItems = new ArrayList<AhStockPair>();
		
		
		AhItemView buildItem = new AhItemView(context);

		for (int i = 0; i < min; i++) {
			AhStockPair pair = new AhStockPair();
			StockPosition aP = aPrices.get(i);
			StockPosition hP = hPrices.get(i);
			pair.setQuotes(aP, hP);
			
			buildItem.bind(pair);
			
			rowItems.add(pair);
		}

		adapter2.setItems(rowItems);

		setAdapter(adapter2);
		getListView().setSelection(pageNo);
	}

	/**
	 * Opening a row shows the detail page of its H-share quote, not the A-share one.
	 */
	protected final void onSelected(long id) {
		AhStockPair curPair = (AhStockPair) adapter2.getItem((int) id);
		StockPosition position = curPair.getHQuote();
		Navigator.openStockDetail((Activity) context, position);
	}

	/**
	 * Both load directions only store the given value as the sort field and send a new request; no
	 * offset or page number changes.
	 */
	@Override
	protected final void onLoadNext(short after) {
		sortField = after;
		requestData(sortField);
	}

	@Override
	protected final void onLoadPrevious(short before) {
		sortField = before;
		requestData(sortField);
	}

	@Override
	protected final int getHeaderCount() {
		// marketType is private and assigned nowhere here, so the header count reported is 0.
		return marketType;
	}

}
