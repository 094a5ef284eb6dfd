/*
 * Layout showing a stock's trade-detail list with a more button. Detail data reaches the list
 * through a posted DetailAdapterUpdater, and pushed snapshot quotes refresh it once details are
 * loaded. The handler and model come in through setters, and model must be set before a push
 * arrives because onPushReceived reads it.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

public class ChengjiaomingxiLayout extends LinearLayout {
	Handler handler;
	StockPosition model;
	ListView listView;
	boolean detailLoaded = false;
	public ChengjiaomingxiLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ChengjiaomingxiLayout(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.setClickable(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(false);
		View view = inflate(getContext(), R.layout.mingxi_layout_view, this);
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setOnItemClickListener(new LayoutItemClickListener(this));
		view.findViewById(R.id.more_btn)
		.setOnClickListener(new TickDetailClickListener(this));
	}

	public void showDetail(TradeDetailHistoryChart detailData,
			StockPosition stockModel) {
		// Posting runs the adapter update on the UI thread, so showDetail can be called from
		// another thread.
		this.post(new DetailAdapterUpdater(this, detailData, stockModel));
	}

	public void setModel(StockPosition model) {
		this.model = model;
	}

	public void onPushReceived(SnapshotQuote quote) {
		// A push is ignored until detailLoaded is set, and also when the quote belongs to another
		// stock. The percent text is cleared before the new price is stored.
		if (detailLoaded && quote.select(model.getQuote())) {
			model.setPercentText(null);
			model.setCurrentPrice(quote.getNewPrice());
			this.post(new AdapterRefreshTask(this, quote));
		}
	}

	public void setHandler(Handler handler){
		this.handler = handler;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asking parents not to intercept on ACTION_DOWN keeps the whole gesture in this layout
		// and its list instead of letting an enclosing scrolling parent take it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
