/*
 * Shows sector boards and, after a board row is tapped, the stocks in that board, using one list
 * whose columns are swapped between the two. loadMode records which list is shown: 0 for the board
 * list fetched by requestFirstPage, 1 for a board's members fetched by requestSortedPage. loadData
 * repeats the request for the current mode. setupBoard switches to members and startQuery switches
 * back to boards. Each onResume and each board tap also sends a TimeShareHistoryReport for
 * defaultKey to handler8.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.application.base.viewImpl.AbstractBaseHListView;
import com.wellebex.winner.application.hsactivity.quote.main.view.MainQuoteExpandList;
import com.wellebex.winner.application.hsactivity.quote.sort.SortRequest;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class RegionView extends AbstractBaseHListView {
	private byte					loadMode		= 0;
	private short					marketCode		= 3840;
	protected String			regionName;
	private int				pageSize3			= 5;
	ArrayList<String>			names			= new ArrayList<String>();

	private String				otherLabel		= "其他";
	private HashMap<String, String>	extraParams		= new HashMap<String, String>();

	protected ItemKey			defaultKey		= new ItemKey("1A0001", 4352);

	Calendar					calendar		= Calendar.getInstance();
	public Handler				handler8		= new RegionMessageHandler(this);
	private ItemKey				requestKey;

	public RegionView(Context cont, String viewId, Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
		new SimpleDateFormat("MM-dd HH:mm").setTimeZone(TimeZone.getTimeZone("GMT+8"));
	}

	@Override
	protected final void initContentView() {
		titles = new String[] { "板块名称", "加权涨跌", "领涨股", "领涨幅", "领跌股", "领跌幅" };
		columnIds = new int[] { -1, 10057, -1, -1, -1, -1 };
		defaultSortId = -1;
		fieldSorts = new byte[] { 113, 112, 116, 108, 110, 119, 109, 111, 115, 114 };

		fieldTypes = new byte[] { 36, -1, 35, 42, 38, 48, 39 };
		defaultSortId = 10057;
		titleColumn = 1;
		isFirstLoad = false;
	}

	private void requestFirstPage() {
		loadMode = 0;
		// Both request methods first drop the previous sorter from NetworkManager's observers and
		// empty the adapter, so the old list's rows are cleared before the new request goes out.
		NetworkManager.removeObserver(sorter);
		adapter.setCount(0);
		adapter.notifyDataSetChanged();
		// Asks for pageSize + 1 rows from startPos, for example 21 once setupBoard has set
		// pageSize to 20.
		requestId = TradeRequests2.submitSingleRequestShort(stockCode, startPos, (short) (pageSize + 1), sortOrder, fieldSorts,
				requestKey, quoteHandler);
		sorter = new SortRequest(stockCode, startPos, (short) (pageSize + 1), sortOrder, fieldSorts, requestKey, quoteHandler, nextSequence());
	}

	@Override
	protected final void handleItemClick(ListView list, View v, int index, long arg3) {
		Object object = adapter.getItem(index);
		if (!(object instanceof DdxQueryResponse)) {
			return;
		}
		DdxQueryResponse stock = (DdxQueryResponse) object;
		// Function id 5018 marks a board row, which drills in. Other DdxQueryResponse rows go to
		// the base click handling, and items of any other type are ignored.
		if (stock.getFunctionId() == 5018) {
			setupBoard(stock);

			TimeShareHistoryReport request = new TimeShareHistoryReport();
			request.setCode(defaultKey);
			NetworkManager.sendEnvelope(request, handler8);
		} else {
			super.handleItemClick(list, v, index, arg3);
		}
	}

	private void requestSortedPage() {
		loadMode = 1;
		NetworkManager.removeObserver(sorter);
		adapter.setCount(0);
		adapter.notifyDataSetChanged();
		requestId = TradeRequests2.submitSingleRequest(stockCode, startPos, (short) (pageSize + 1), defaultSortId,
				sortOrder, fieldSorts, requestKey, quoteHandler);
		sorter = new SortQueryTask(stockCode, startPos, (short) (pageSize + 1), defaultSortId, sortOrder, fieldSorts, requestKey, quoteHandler,
				nextSequence(), 5009);
	}

	private void setupBoard(DdxQueryResponse stock) {
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067, 10053, 10054, 10070, 10060, 10122, -1, -1 };
		fieldSorts = new byte[] { 1, 49, 2, 50, 14, 12, 51, 47, 48, 7, 40, 41, 8, 3, 93, 72 };

		fieldTypes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16 };

		defaultSortId = 10057;
		titleColumn = 3;
		sortOrder = 1;
		setupHeader();
		stockCode = marketCode;
		// Field 113 of the board row supplies the title label. Field 114, together with the
		// record's market type, forms the key of the board whose members are requested.
		label = stock.getValueString((byte) 113);
		startPos = 0;
		pageIndex = 0;
		pageSize = 20;
		String titlebar = updateTitle();
		TitleBarManager.getInstance().setTitle(titlebar);
		requestKey = new ItemKey(stock.getValueString((byte) 114), stock.getCurrentRecord().getMarketType());
		// requestSortedPage sets loadMode to 1, so later loadData calls reload the members.
		requestSortedPage();
	}

	@Override
	protected final void loadData() {
		if (loadMode == 0) {
			requestFirstPage();
		} else if (loadMode == 1) {
			requestSortedPage();
		}
	}

	protected final void scheduleRefresh(Date date) {
		// Advances the stored time by one second and posts RegionTimeRunnable on handler8 after
		// 1000 ms.
		calendar.setTime(date);
		calendar.add(Calendar.MILLISECOND, 1000);
		handler8.postDelayed(new RegionTimeRunnable(this), 1000);
	}

	@Override
	public void onPause() {
		if (sorter != null) {
			NetworkManager.removeObserver(sorter);
		}
		// With the shared receiver cleared, a later onResume drills into a board only if something
		// sets it again.
		MainQuoteExpandList.sharedPushReceiver = null;
	}

	@Override
	public void onResume() {
		titleColumn = 1;
		sortOrder = 1;
		int index = bundle.getInt("index", -1);
		// Drills straight into a board when the bundle carries an index and a shared receiver
		// exists. If market_type and market_name are also present, startQuery below sees loadMode
		// 1 and goes back to the board list.
		if (index != -1 && MainQuoteExpandList.sharedPushReceiver != null) {
			loadMode = 0;
			MainQuoteExpandList.sharedPushReceiver.setIndex(index);

			setupBoard(MainQuoteExpandList.sharedPushReceiver);
		}

		int type = -1;
		if (bundle != null) {
			try {
				// A missing market_type makes toString throw, giving type -1, which skips the
				// query.
				type = Integer.valueOf(bundle.get("market_type").toString());
			} catch (Exception e) {
				type = -1;
			}
		}
		String marketName = bundle.getString("market_name");
		if (type != -1 && marketName != null) {
			stockCode = type;
			requestKey = new ItemKey("", type);
			startQuery(stockCode, marketName);
		}
		TimeShareHistoryReport request = new TimeShareHistoryReport();
		request.setCode(defaultKey);
		NetworkManager.sendEnvelope(request, handler8);
	}

	@Override
	protected final void startQuery(int marketType, String marketName) {
		// Leaving a board's member list restores the board columns and header and requests the
		// board list before the base query runs.
		if (loadMode == 1) {
			initContentView();
			setupHeader();
			requestFirstPage();
		}
		super.startQuery(marketType, marketName);
	}
}
