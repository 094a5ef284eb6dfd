/*
 * Turns the codes saved in the user store into quote rows. Each code is looked up as an ItemKey
 * and gets a StockPosition, and all found keys go out in one quote request through TradeRequests2,
 * answered on the caller's Handler. The listener gets the rows, keys and request id at once,
 * before any reply arrives.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock list of the home news tabs: builds one row per saved watchlist code, asks for their quotes
 * (name, price, previous close, volume) and hands the rows and the request id to its listener.
 */
public class IndexStockListView extends ListView {

	/** 请求的行情字段 */
	private static final byte[] QUOTE_FIELDS = { 1, 2, 77, 49 };

	private StockListChangeListener changeListener;

	/**
	 * Replaced, never appended to, by each requestStocks; its order matches the positions handed
	 * to the listener.
	 */
	private ArrayList<ItemKey> selectedCodes = new ArrayList<ItemKey>();

	public IndexStockListView(Context context) {
		super(context);
	}

	public IndexStockListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setChangeListener(StockListChangeListener listener) {
		changeListener = listener;
	}

	/** 最近一次请求的股票代码 */
	public final List<ItemKey> getSelectedCodes() {
		return selectedCodes;
	}

	/**
	 * Rebuilds the rows from the saved codes (unknown codes are skipped) and sends the quote
	 * request; returns its id, or 0 when there is nothing to ask for.
	 */
	public final int requestStocks(Handler handler) {
		List<StockPosition> positions = new ArrayList<StockPosition>();
		ArrayList<ItemKey> records = new ArrayList<ItemKey>();
		// With no saved codes, both lists stay empty, no request is sent, and the listener is
		// still called with request id 0.
		String[] codes = AppContext.getInstance().getUserStore().getStockCodes();
		if (codes != null) {
			for (String code : codes) {
				ItemKey key = StringUtils.findItem(code);
				if (key != null) {
					StockPosition position = new StockPosition();
					position.setQuote(key);
					positions.add(position);
					records.add(key);
				}
			}
		}
		selectedCodes = records;
		int requestId = 0;
		if (records.size() > 0) {
			// Example: 3 saved codes where one is not found give 2 rows and 2 keys, and the
			// request asks for those 2.
			requestId = TradeRequests2.submitContractBytesChecked(records, QUOTE_FIELDS, handler);
		}
		if (changeListener != null) {
			changeListener.onStocksLoaded(positions, records, requestId);
		}
		return requestId;
	}
}
