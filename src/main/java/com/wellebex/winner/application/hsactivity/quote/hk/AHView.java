/*
 * An embeddable FrameLayout version of the A/H comparison list that pages through the table
 * itself. requestData asks for the rate when none is stored, then asks for pageSize + 1 rows
 * starting at pageStart. AHViewHandler parses the reply into leftQuotes and rightQuotes and calls
 * updateList. updateList pairs the quotes into rowItems and posts AHViewRefreshRunnable, which
 * hands the rows to the adapter. Nothing here requests data on construction.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class AHView extends FrameLayout {

	MovePageListView pageListView;

	int requestId;

	protected AhListAdapter listAdapter;

	private boolean firstLoad = true;

	TextView noticeView;

	List<AhStockPair> rowItems;

	protected List<StockPosition> leftQuotes = new ArrayList<StockPosition>();
	protected List<StockPosition> rightQuotes = new ArrayList<StockPosition>();

	/**
	 * Set by the handler when the reply held more rows than pageSize.
	 */
	boolean hasNextPage;

	/**
	 * Offset of the current page's first row; the page listener moves it in steps of pageSize.
	 */
	short pageStart = 0;

	short pageSize = 20;

	/**
	 * Field initializers run right after super, so messageHandler already exists when initViews
	 * and later requestData use it.
	 */
	public AHView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public AHView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.quote_hk_ah_activity, this);

		pageListView = (MovePageListView) findViewById(R.id.list);
		pageListView.setPageListener(new AHViewPageListener(this));
		listAdapter = new AhListAdapter(getContext());

		noticeView = (TextView) this.findViewById(R.id.yijia_notice);
		noticeView.setText("*注：比价=H股价*" + (AHActivity.exchangeRate == -1 ? "0.8563" : String.valueOf(AHActivity.exchangeRate)) + "/A股价15分钟延迟行情");
		TextView yijia_tv = (TextView) this.findViewById(R.id.yijia_tv);
		yijia_tv.setText("比价");
		TextView h_tv = (TextView) this.findViewById(R.id.h_tv);
		h_tv.setText("H股报价(港元)");
		TextView a_tv = (TextView) this.findViewById(R.id.a_tv);
		a_tv.setText("A股报价(人民币)");
		pageListView.setAdapter(listAdapter);

		pageListView.setOnItemClickListener(new AHViewItemClickListener(this));
	}

	public final void requestData() {
		if (AHActivity.exchangeRate == -1) {
			TradeRequests2.queryHkdExchangeRate(messageHandler);
		}

		// Asks for one extra row. With pageSize 20, a reply of 21 rows means another page exists.
		requestId = TradeRequests2.requestAhContrast(messageHandler, pageStart,
				(short) (pageSize + 1));
	}

	/**
	 * 刷新列表UI方法. <br>
	 */
	protected final void updateList() {
		if (firstLoad) {
			firstLoad = false;
		}

		int leftSize = leftQuotes.size();
		int rightSize = rightQuotes.size();
		int size = (leftSize < rightSize ? leftSize : rightSize);

		rowItems = new ArrayList<AhStockPair>();
		AhStockPair item;
		AhItemView tmpView = new AhItemView(getContext());
		for (int i = 0; i < size; i++) {
			item = new AhStockPair();
			item.setQuotes(leftQuotes.get(i), rightQuotes.get(i));
			tmpView.bind(item);
			rowItems.add(item);
		}
		// The adapter update is posted rather than done inline, so it runs on the handler's looper
		// after the current message finishes.
		messageHandler.post(new AHViewRefreshRunnable(this));
	}

	public Handler messageHandler = new AHViewHandler(this);
}
