/*
 * Shows one ranked quote list for a market chosen through the bundle. When market_type or
 * market_name is absent, it falls back to the category parsed from "0x1101" and the name 上证A股.
 * initPageLayout sets the columns and first selects the category. onResume resets sorting and
 * selects the category again, so every return to the page shows the list sorted by the 涨幅 column.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaimingStockActivityView extends AbstractSinglePageHListView {
	private boolean initialized3 = true;

	protected List<StockPosition> stockList = new ArrayList<StockPosition>();

	private String otherLabel = "其他";

	private HashMap<String, String> extraParams = new HashMap<String, String>();

	ArrayList<String> names  = new ArrayList<String>();

	private int columnCount = 3;
	ArrayList<String> values = new ArrayList<String>();
	
	private String marketName;
	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收",
				"成交量", "成交额", "最高", "最低", "振幅", "量比", "换手", "市盈", "市净率" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051, 10067,
				10053, 10054, 10070, 10060, 10122, -1,-1 };
		fieldTypes = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
		fieldFormats = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 12, 15, 16 };

		// 10057 is at index 3 of columnIds, the 涨幅 column, so titleColumn 3 keeps the sorted field
		// and the marked header in step.
		sortFieldId = 10057;
		titleColumn = 3;
		categoryId = bundle.getInt("market_type", Short.decode("0x1101")
				.shortValue());
		marketName = bundle.getString("market_name");
		if (marketName == null) {
			marketName = "上证A股";
		}
		switchCategory(categoryId, marketName);
	}
	
	
	public PaimingStockActivityView(Context cont, String viewId,
			Bundle viewArgs) {
		super(cont, viewId, viewArgs);
		initView();
	}

	@Override
	public final void initView() {
		super.initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Sorting is reset after super.onResume so that a sort chosen on an earlier visit does not
		// carry over.
		sortFieldId = 10057;
		titleColumn = 3;
		sortOrder = 1;
		refreshAdapterPlain();
		categoryId = bundle.getInt("market_type", Short.decode("0x1101")
				.shortValue());
		marketName = bundle.getString("market_name");
		if (marketName == null) {
			marketName = "上证A股";
		}
		switchCategory(categoryId, marketName);
	}
	
}
